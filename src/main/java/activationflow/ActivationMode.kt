package activationflow

/** How ActivationActivity was started (its "mode" extra); without one, the phone setup of the account's lines. */
enum class ActivationMode {
    /**
     * The mode assumed when the intent has no mode extra.
     */
    PHONE_SETUP,
    CHANGE_PHONE_IN_PHONE_SETUP,
    MULTI_LINE_LINE_SELECTED_SETUP,
    SINGLE_LINE_FIX_PORT_IN_SETUP,
}
