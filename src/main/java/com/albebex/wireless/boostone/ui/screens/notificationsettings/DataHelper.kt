package com.albebex.wireless.boostone.ui.screens.notificationsettings

import notificationsettings.NotificationSettingsRepository

/** The account's notification settings as the app keeps them in the session. */
class DataHelper(val repository: NotificationSettingsRepository)
