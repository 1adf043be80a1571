/*
 * Lists the stages of a line's activation, from not started to completed.
 */
package E6

enum class ActivationStatus {
    NOT_STARTED,
    IN_PROGRESS,
    RESOLUTION_REQUIRED,
    FAILED,
    COMPLETED
}
