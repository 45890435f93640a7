/*
 * A shared no-op callback for any place that needs () -> Unit.
 */
package com.melnetro.life.ui.page.news

private object VideoDetailsEmptyAction : () -> Unit {
    override fun invoke() {}
}
