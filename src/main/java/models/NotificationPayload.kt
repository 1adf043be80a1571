package models

/** A news-feed entry that the legacy home parses from Firestore with Gson (its fields are named in no file). */
class NotificationPayload
