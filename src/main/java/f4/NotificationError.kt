package f4

/** The notification settings could not be loaded or saved. */
class NotificationError(val message: String)
