package e9

/** Where a stored notification came from: the push service's name for [com.albebex.wireless.model.NotificationSource]. */
typealias NotificationSource = com.albebex.wireless.model.NotificationSource
