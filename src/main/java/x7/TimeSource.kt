package x7

/** The clock of the legacy screens. */
object TimeSource {
    fun currentTimeMillis(): Long = System.currentTimeMillis()
}
