/*
 * A callback taking a String and an Int that ignores both and does nothing.
 */
package com.melnetro.life.ui.page.news

private object CommentTextFieldChangeListener : (String, Int) -> Unit {
    override fun invoke(s: String, i: Int) {
    }
}
