package notifications

/** The app's notification channels a permission check is about. */
enum class NotificationChannels { ALL }
