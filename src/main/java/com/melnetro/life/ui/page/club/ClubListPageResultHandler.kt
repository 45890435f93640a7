/*
 * Takes a destination paired with a string and ignores both values.
 */
package com.melnetro.life.ui.page.club

import com.melnetro.life.ui.EasyNavDest

// 默认的导航回调，不做任何处理
object ClubListPageResultHandler : (Pair<EasyNavDest, String>) -> Unit {
    override fun invoke(it: Pair<EasyNavDest, String>) {}
}
