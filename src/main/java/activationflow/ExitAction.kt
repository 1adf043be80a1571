package activationflow

/** How a step of a line's flow ended; the flow decides where that leads. */
enum class ExitAction {
    EXIT,
    DEVICE_SELECTED,
    IMEI_READY,
    IMEI_CHANGE_ACKNOWLEDGED,
    SIM_TYPE_SELECTED,
    ACTIVATION_INSERT_SIM,
    ICCID_READY,
    KEEP_NUMBER,
    NEW_NUMBER,
    ORDER_PSIM,
    ACTIVATION_STARTED,
    ACTIVATION_ENDED,
    ESIM_INSTALLED,
    ADD_PAYMENT_METHOD,
    AMAZON_PAYMENT,
}
