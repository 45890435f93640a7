package unnamed

/**
 * Whether the network adapter is held open; while it is, the home page holds each category's
 * first load back by a second. Nothing opens it in this build.
 */
object NetworkAdapter {
    var isOpen: Boolean = false
}
