package storage

/** The keys of the app's local storage. */
enum class StorageKey(val key: String) {
    /** A notice for the user from the server, shown once on home. */
    NOTICE("NOTICE"),
}
