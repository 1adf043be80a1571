/*
 * Names the claim-check kinds and parses text case-insensitively; null or unmatched text gives
 * UNKNOWN.
 */
package E6

enum class SubscriptionClaimCheckType {
    PORT_IN_ACTIVATION,
    PORT_IN_UPDATE,
    NEW_NUMBER_ACTIVATION,
    UNKNOWN;

    companion object {
        fun parse(value: String?): SubscriptionClaimCheckType =
            entries.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: UNKNOWN
    }
}
