package notifications

/** A notification channel the app creates at start. */
data class NotificationChannelInfo(val id: String, val name: String, val description: String)
