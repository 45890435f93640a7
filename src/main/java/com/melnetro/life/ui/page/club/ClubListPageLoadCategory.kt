/*
 * Asks the view model to load the circle names for the category tab the pager shows now. The
 * current page number is used directly as an index into categories, so page order must match list
 * order.
 */
package com.melnetro.life.ui.page.club

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.melnetro.netmodule.net.model.CircleCategory

@OptIn(ExperimentalPagerApi::class)
class ClubListPageLoadCategory(
    private val model: ClubListViewModel,
    private val categories: List<CircleCategory>,
    private val pager: PagerState
) {
    suspend fun loadSelectedCategory() {
        model.circleNameList(categories[pager.currentPage].id)
    }
}
