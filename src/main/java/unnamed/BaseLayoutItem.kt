/*
 * An internal abstract subclass of BaseItem that adds no members.
 */
package unnamed

internal abstract class BaseLayoutItem : BaseItem()
