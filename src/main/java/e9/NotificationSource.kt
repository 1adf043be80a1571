package e9

/** Where a stored notification came from. */
class NotificationSource(val name: String)
