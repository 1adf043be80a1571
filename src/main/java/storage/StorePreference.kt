package storage

/** A yes/no value of the user's preferences that screens follow as it changes. */
open class StorePreference(val key: String, val defaultValue: Boolean = false)
