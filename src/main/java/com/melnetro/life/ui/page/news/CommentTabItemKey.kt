/*
 * Returns null for every item, so Compose lazy lists fall back to position-based keys.
 */
package com.melnetro.life.ui.page.news

object CommentTabItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
