package utils

/** Build switches of the legacy screens: this build has no debug-information screen. */
object BuildConfigFlags {
    const val DEBUG_INFO_ENABLED = false
}
