/*
 * Describes content that may name a variation, or leave it null.
 */
package aem

interface AemContent {
    val variation: String?
}
