/*
 * A zero-argument callback that returns Unit with no side effects, shared as one stateless object.
 */
package com.melnetro.life.ui.page.news

private object TopVideoNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
