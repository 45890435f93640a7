/*
 * Declares an empty sealed base class that has no members of its own.
 */
package unnamed

sealed class AbstractPlaceholder
