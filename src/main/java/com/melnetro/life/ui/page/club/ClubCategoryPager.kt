/*
 * Shows one page of the club category pager as a pull-to-refresh list. The page's category picks
 * the paged data from the view model. The list state at the same index keeps that page's scroll
 * position, and ClubListPageItemRenderer draws each loaded club.
 */
package com.melnetro.life.ui.page.club

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.paging.compose.collectAsLazyPagingItems
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.melnetro.life.ui.EasyNavDest
import com.melnetro.netmodule.net.model.CircleCategory
import unnamed.Logger
import unnamed.ThemeColors

@Composable
fun ClubCategoryPager(
    index: Int, categories: List<CircleCategory>,
    viewModel: ClubListViewModel, listStates: List<LazyListState>,
    onNavigate: (Pair<EasyNavDest, String>) -> Unit
) {
    Logger.log("ZgViewPager index:$index")
    val categoryId = categories[index].id//当前分类
    // An id of zero or below is passed to getData as null, so a category with id 0 asks for null
    // instead of 0.
    val clubItems = viewModel.getData(if (categoryId > 0) categoryId else null).collectAsLazyPagingItems()
    var refreshing by remember { mutableStateOf(false) }
    // A swipe sets refreshing to true. This effect then reloads the paging items and sets it back
    // to false, which also stops the spinner.
    LaunchedEffect(refreshing) {
        if (refreshing) {
            clubItems.refresh()
            refreshing = false
        }
    }
    SwipeRefresh(
        state = rememberSwipeRefreshState(isRefreshing = refreshing),
        onRefresh = { refreshing = true },
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeColors.background())){
        val context = LocalContext.current
        // listStates needs an entry for every index, or this lookup throws.
        LazyColumn(
            state = listStates[index],
            contentPadding = PaddingValues(0.dp, 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            items(count = clubItems.itemCount) { idx -> val club = clubItems[idx]
                // A slot that is not loaded yet comes back as null and draws nothing.
                if(null == club) return@items
                with(ClubListPageItemRenderer(onNavigate, context, viewModel)) { renderClubItem(club) }
            }
        }
    }
}
