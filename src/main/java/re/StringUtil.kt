package re

/** Text helpers of the Boost Infinite app. */
object StringUtil {
    /** Whether [a] and [b] are the same text (both null counts as the same). */
    @JvmStatic
    fun areEqual(a: String?, b: String?): Boolean = a == b
}
