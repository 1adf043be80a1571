package sorting

/** How the perks search orders the merchants found (the `SORT_BY_TYPE` argument). */
enum class SortType {
    DISTANCE,
}
