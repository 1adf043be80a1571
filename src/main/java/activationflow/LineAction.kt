package activationflow

/** What the user chose to do with a line of the device setup. */
enum class LineAction { ACTIVATE, FIX_PORT_IN, CHAT, SHOW_CHANGE_PHONE, EDIT_ACTIVATION_STATUS }
