package o9


/** A new account PIN, typed twice, and the reminder that helps the user recall it. */
data class PinChangeRequest(val newPin: String, val confirmPin: String, val pinReminder: String)
