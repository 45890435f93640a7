/*
 * Builds the category tab area for a pager. When ConditionChecker.isEnabled() is true, it loads
 * the selected category each time the current page changes. It then shows the tab row, a 16dp gap
 * and a horizontal list of circle names observed from the view model's LiveData. When the check is
 * false, only the tab row is shown. The constructor's pagerState drives loading, while the state
 * parameter drives the tab row.
 */
package com.melnetro.life.ui.page.club

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.PagerState
import com.melnetro.life.ui.components.ZgTabRowByPager
import com.melnetro.netmodule.net.model.CircleCategory
import unnamed.ConditionChecker
import unnamed.Logger
import unnamed.ThemeColors

class ClubListPageRowContent(
    private val pagerState : PagerState,
    private val categories : List<CircleCategory>,
    private val model : ClubListViewModel,
) {
    @Composable
    fun RowScope.renderPageContent(state: PagerState) {
        // This is checked on each recomposition, so a change in its result adds or removes the
        // loading effect and the name list.
        if (ConditionChecker.isEnabled()) {
            // The effect is keyed on pagerState.currentPage, so it is cancelled and relaunched each time
            // that value changes.
            LaunchedEffect(pagerState.currentPage) {
                // A new loader is built on each launch from the current view model, categories and
                // pager state.
                ClubListPageLoadCategory(model, categories, pagerState).loadSelectedCategory()
            }
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                ZgTabRowByPager(
                    pagerState = state,
                    stringResList = categories.map { it.categoryName },
                    backgroundColor = ThemeColors.tabRowColor(),
                )

                Spacer(modifier = Modifier.height(16.dp))
                // observeAsState starts as null, so the list appears only after the LiveData
                // emits. An emitted empty list gives an empty row.
                model.getCircleNames().observeAsState().value?.let {
                    Logger.log("viewModel.circleNameList size and first :${it?.size},${it?.firstOrNull()}")
                    LazyRow(
                        contentPadding = PaddingValues(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.spacedBy(10.dp)
                    ) {
                        // The index is ignored, and each circle name is drawn as text on a white
                        // background with 4dp rounded corners.
                        itemsIndexed(it) { _, item ->
                            Text(item.circleName, modifier = Modifier.background(Color.White, RoundedCornerShape(4.dp)))
                        }
                    }
                }
            }
        } else {
            ZgTabRowByPager(
                pagerState = state,
                stringResList = categories.map { it.categoryName },
                backgroundColor = ThemeColors.tabRowColor(),
            )
        }
    }

}
