/*
 * Names the two ways a line is activated: porting a number in, or a new number.
 */
package E6

enum class ActivationType {
    PORT_IN,
    NEW_NUMBER
}
