package sorting

/**
 * How the perks search orders the merchants found (the `SORT_BY_TYPE` argument); the perks tab's sections name
 * theirs (`OffersType`), and [key] is the name its analytics log.
 */
enum class SortType {
    BESTDEALS, TOPRATED, DISTANCE, NEWEST, FAVORITE;

    val key: String get() = name.lowercase()
}
