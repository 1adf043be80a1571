package activation

/** What the home banner says about the activation of the account's lines; the order picks the result dialogs of home. */
enum class ActivationMessageType {
    NO_MESSAGE,
    LINE_ACTIVATED,
    LINE_TRANSFER_IN_PROGRESS,
    LINE_NEW_NUMBER_IN_PROGRESS,
    LINE_ACTIVATION_FAILED,
    LINE_ACTIVATED_ROAMING,
    LINE_RESOLUTION_REQUIRED,
    SINGLELINE_NOT_ACTIVATED,
    AMAZON_SIM_NOT_ACTIVATED,
    AMAZON_SIM_NOT_ACTIVATED_NOT_DELIVERED,
    MULTILINE_NOT_ACTIVATED,
    MULTILINE_IN_PROGRESS,
    MULTILINE_FAILED,
    MULTILINE_RESOLUTION_REQUIRED,
}
