package k4

/** The account's notification settings as the legacy notification settings screen edits them: one per category. */
class NotificationSettingsData(
    val accountId: String?,
    val notificationLanguage: String?,
    var notificationSettings: List<NotificationSetting>,
)
