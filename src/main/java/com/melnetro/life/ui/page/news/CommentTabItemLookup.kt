/*
 * Turns a list index into a key by applying key to items[index].
 */
package com.melnetro.life.ui.page.news

class CommentTabItemLookup<T>(val key: (T) -> Any?, val items: List<T>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
