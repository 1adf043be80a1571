/*
 * Declares an interface with no members.
 */
package n4

interface SessionHolder
