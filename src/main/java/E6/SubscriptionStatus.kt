/*
 * Names the server's subscription statuses and maps each one to the coarser activation stage.
 */
package E6

enum class SubscriptionStatus {
    CREATED,
    PRE_ACTIVATION,
    INITIATED,
    PENDING,
    RESOLUTION_REQUIRED,
    FAILED,
    SUCCEEDED,
    ACTIVATED,
    ACTIVE,
    UNKNOWN;

    fun toActivationStatus(): ActivationStatus = when (this) {
        // UNKNOWN counts as not started, so a status that cannot be parsed never shows as in
        // progress or done.
        CREATED, PRE_ACTIVATION, UNKNOWN -> ActivationStatus.NOT_STARTED
        INITIATED, PENDING -> ActivationStatus.IN_PROGRESS
        RESOLUTION_REQUIRED -> ActivationStatus.RESOLUTION_REQUIRED
        FAILED -> ActivationStatus.FAILED
        SUCCEEDED, ACTIVATED, ACTIVE -> ActivationStatus.COMPLETED
    }

    companion object {
        /**
         * Hyphens become underscores before the case-insensitive match, so "pre-activation" parses
         * as PRE_ACTIVATION; null or unmatched text gives UNKNOWN.
         */
        fun parse(value: String?): SubscriptionStatus =
            entries.firstOrNull { it.name.equals(value?.replace('-', '_'), ignoreCase = true) } ?: UNKNOWN
    }
}
