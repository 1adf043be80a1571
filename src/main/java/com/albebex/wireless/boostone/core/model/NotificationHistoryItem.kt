package com.albebex.wireless.boostone.core.model

/** A notification the device received, as its details screen shows it. */
data class NotificationHistoryItem(
    val notificationId: String,
    val title: String,
    val message: String,
    val subTitle: String?,
    val imageUrl: String?,
    val deepLinkUri: String?,
    val ctaLabel: String?,
    val receivedTimeSec: Long,
)
