/*
 * Turns an item's position across all pager pages into a navigation request. Position 0 sends the
 * match pager destination with an empty argument, and positions 1 to 4 send the web view
 * destination with an encoded URL.
 */
package com.melnetro.life.ui.page.user

import com.melnetro.life.ui.EasyNavDest
import com.melnetro.life.ui.page.webview.encodeUrl

import unnamed.WebUrls

class PagerItemClick(
    private val index: Int,
    private val onItemSelected: (Pair<EasyNavDest, String>) -> Unit
) : () -> Unit {
    override fun invoke() {
        // The first entry opens the match pager, the others open web pages
        if (index == 0) {
            onItemSelected(EasyNavDest.MatchPager to "")
            return
        }
        // Negative positions and positions above 4 fall to else and return without calling the
        // listener.
        val url = when (index) {
            1 -> WebUrls.secondEntryUrl()
            2 -> WebUrls.thirdEntryUrl()
            3 -> WebUrls.fourthEntryUrl()
            4 -> WebUrls.fifthEntryUrl()
            else -> return
        }
        onItemSelected(EasyNavDest.WebViewPage to url.encodeUrl())
    }
}
