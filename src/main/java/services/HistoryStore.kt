package services

/** The notification history on the device: the same store as [b9.HistoryStore], which the push service names. */
typealias HistoryStore = b9.HistoryStore
