package k4

/** The device that a push setting reaches: its id, the email group of the category, and its push token. */
class NotificationAttributes(val deviceId: String?, val emailGroupId: String, val isDefault: Boolean, val deviceToken: String?)
