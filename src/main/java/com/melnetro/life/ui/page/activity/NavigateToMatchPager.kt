/*
 * On click, passes the MatchPager destination with an empty argument to onNavigate.
 */
package com.melnetro.life.ui.page.activity

import com.melnetro.life.ui.EasyNavDest

internal class NavigateToMatchPager(
    private val onNavigate: (Pair<EasyNavDest, String>) -> Unit,
) {
    fun onClick() = onNavigate(EasyNavDest.MatchPager to "")
}
