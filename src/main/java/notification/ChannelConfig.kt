package notification

/** The legacy app's name for a notification channel the app creates at start. */
typealias ChannelConfig = notifications.NotificationChannelInfo
