/*
 * Converts an array into a Set, so duplicate elements collapse to one.
 */
package collectionutil

object CollectionsUtil {
    @JvmStatic
    fun <T> arrayToSet(array: Array<T>): Set<T> = array.toSet()
}
