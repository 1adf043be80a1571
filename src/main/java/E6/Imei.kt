/*
 * Reduces a string to its first 15 digits, dropping every non-digit character.
 */
package E6

fun String.ensureValidImei(): String = filter { it.isDigit() }.take(15)
