package activationflow

/** The modes that start a line's flow at once, for the line the intent hands over. */
object FlowRegistry {
    val triggered = setOf(
        ActivationMode.CHANGE_PHONE_IN_PHONE_SETUP,
        ActivationMode.MULTI_LINE_LINE_SELECTED_SETUP,
        ActivationMode.SINGLE_LINE_FIX_PORT_IN_SETUP,
    )
}
