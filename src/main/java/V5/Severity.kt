/*
 * Ranks log severities, each with an integer level: INFO is 1, ERROR is 3.
 */
package V5

enum class Severity(val value: Int) {
    INFO(1),
    ERROR(3),
}
