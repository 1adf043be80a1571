/*
 * Names a subscription's account state and parses text case-insensitively; null or unknown text
 * gives UNKNOWN.
 */
package E6

enum class SubscriptionState {
    ACTIVE,
    SUSPENDED,
    UNKNOWN;

    companion object {
        fun parse(value: String?): SubscriptionState =
            entries.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: UNKNOWN
    }
}
