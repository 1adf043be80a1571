package androidx.datastore.preferences.protobuf

/** An R8-merged name (not DataStore's): a piece of work of a screen still waiting to run. */
fun interface PendingOperation {
    fun run()
}
