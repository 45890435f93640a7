/*
 * Selection listener that ignores every destination-and-argument pair passed to it.
 */
package com.melnetro.life.ui.page.user

import com.melnetro.life.ui.EasyNavDest

object TopViewSelectListener : (Pair<EasyNavDest, String>) -> Unit {
    override fun invoke(it: Pair<EasyNavDest, String>) = Unit
}
