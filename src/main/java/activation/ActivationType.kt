/*
 * Activation kinds whose value strings match their constant names exactly.
 */
package activation

enum class ActivationType(val value: String) {
    NEW_NUMBER("NEW_NUMBER"),
    PORT_IN("PORT_IN")
}
