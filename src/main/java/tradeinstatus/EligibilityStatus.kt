/*
 * Enum whose only value, UNKNOWN, carries the server string "unknown".
 */
package tradeinstatus

enum class EligibilityStatus(val serverValue: String) {
    UNKNOWN("unknown")
}
