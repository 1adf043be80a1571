/*
 * Enum whose only value, UNKNOWN, carries the server string "unknown".
 */
package tradeinstatus

enum class ProcessingStatus(val serverValue: String) {
    UNKNOWN("unknown")
}
