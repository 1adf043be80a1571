/*
 * Kinds of activation payload: a new number or a ported-in number.
 */
package activation

enum class ActivationPayloadType {
    NEW_NUMBER,
    PORT_IN
}
