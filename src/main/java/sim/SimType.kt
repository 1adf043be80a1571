/*
 * The SIM kinds; each value repeats its constant's name.
 */
package sim

enum class SimType(val value: String) {
    PSIM("PSIM"),
    ESIM("ESIM")
}
