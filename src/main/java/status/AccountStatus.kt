package status

/** The status of the billing account, as the bill gives it. */
enum class AccountStatus {
    ACTIVE,
    PAST_DUE,
    SUSPENDED,
    INACTIVE,
    UNKNOWN;

    fun isInactive() = this == SUSPENDED || this == INACTIVE

    fun isPastDue() = this == PAST_DUE

    companion object {
        fun parse(value: String?): AccountStatus =
            entries.firstOrNull { it.name.equals(value?.replace(' ', '_'), ignoreCase = true) } ?: UNKNOWN
    }
}
