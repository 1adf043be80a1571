package com.albebex.wireless.model

/** Where a notification of the history came from (a push service, or the app itself). */
data class NotificationSource(val name: String)
