package unnamed

/**
 * One item's placement in the viewport. Subclasses supply index, offset and size.
 */
abstract class SnapperLayoutItemInfo {
    /**
     * The index of the item in the list.
     */
    abstract val index: Int

    /**
     * The offset from the start of the viewport to the item's start.
     */
    abstract val offset: Int

    /**
     * The size of the item.
     */
    abstract val size: Int

    override fun toString(): String {
        return "SnapperLayoutItemInfo(index=$index, offset=$offset, size=$size)"
    }
}
