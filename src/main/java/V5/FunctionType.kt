/*
 * Names the kind of function being recorded; API is its only value.
 */
package V5

enum class FunctionType {
    API,
}
