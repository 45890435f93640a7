/*
 * Click handler that navigates to the match pager with an empty argument; as a Function0 it fits
 * any () -> Unit parameter.
 */
package com.melnetro.life.ui.page.home.circle

import com.melnetro.life.ui.EasyNavDest

class CurrentLazyColumnMatchPagerAction constructor(
    private val onNavigate: (Pair<EasyNavDest, String>) -> Unit
) : Function0<Unit> {

    override fun invoke() {
        val dest = EasyNavDest.MatchPager to ""
        onNavigate(dest)
    }

}
