/*
 * Function object that passes each invocation on to the wrapped click callback.
 */
package com.melnetro.life.ui.page.home.circle

class HotTopicItemClickAction(
    private val onClick: () -> Unit
) : () -> Unit {

    override fun invoke() {
        onClick.invoke()
    }
}
