/*
 * Builds a paged list screen with a top bar, back icon and pull-to-refresh, plus a topic screen
 * that fills it with topic rows. ListPage sets the status bar color and, inside the Scaffold body,
 * gets a Hilt-provided BloggerListViewModel whose paging data is collected as lazy items; each
 * loaded Blogger goes to the caller's ItemView slot. TopicListPage passes its back callback and
 * title to ListPage and draws one TopicItemView per item, without reading the Blogger value. The
 * refresh flag is local Compose state that only drives the indicator.
 */
package com.melnetro.life.ui.page.topic

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.paging.compose.collectAsLazyPagingItems
import coil.compose.AsyncImage
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.melnetro.life.R
import com.melnetro.life.ui.EasyNavDest
import com.melnetro.life.ui.theme.updateStatusBarColor
import com.melnetro.life.utils.clickable
import com.melnetro.netmodule.viewmodel.blogger.BloggerListViewModel
import kotlin.Pair
import kotlinx.coroutines.delay
import unnamed.AppTheme
import unnamed.OrgInfo as Blogger
import unnamed.ThemeColors
import unnamed.WebUrls

/**
 * ItemView is called once for each index of the paged list, so it decides the whole look of a row,
 * and title defaults to the topic heading when omitted.
 */
@Composable
fun ListPage(
    back:() -> Unit = {},
    title: String = "参与的话题",
    ItemView: @Composable (Blogger) -> Unit
) {
    ProvideWindowInsets {
        updateStatusBarColor(ThemeColors.pageBackground())
        // The top bar is padded by the status bar's top inset, so its icon and title sit below the
        // status bar rather than under it.
        Scaffold (
            topBar = {
                TopAppBar(
                    elevation = 0.dp,
                    modifier = Modifier
                        .wrapContentWidth(Alignment.CenterHorizontally)
                        .padding(top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()),
                    navigationIcon = {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_left),
                            tint = ThemeColors.primaryText(),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(start = 10.dp)
                                .clickable {
                                    back()
                                }
                        )
                    },
                    title = {
                        Text(
                            text = title,
                            fontWeight = FontWeight.Medium,
                            fontSize = 16.sp, color = ThemeColors.primaryText(),
                            letterSpacing = 0.sp
                        )
                    }
                )
            }
        ) { padding ->
            val viewModel : BloggerListViewModel = hiltViewModel();
            // onRefresh only sets this flag to true. That change restarts the effect keyed on it,
            // which clears the flag after the delay.
            var refreshing by remember { mutableStateOf(false) }
            // Pull-to-refresh only shows the indicator for two seconds
            LaunchedEffect(refreshing) {
                // When the effect relaunches after the flag returns to false, this check makes it
                // do nothing, so the cycle stops after one pass.
                if (refreshing) {
                    delay(2000)
                    refreshing = false
                }
            }
            // The swipe state is rebuilt from the current flag on each recomposition, so the
            // indicator follows refreshing both on and off.
            val refreshState = rememberSwipeRefreshState(refreshing)
            SwipeRefresh(
                state = refreshState,
                onRefresh = { refreshing = true },
                modifier = Modifier
                    .background(ThemeColors.pageBackground())
                    .padding(padding)
            ) {
                // Collecting inside the refresh content ties the list to the view model's
                // pagingData stream; itemCount grows as pages arrive.
                val bloggers = viewModel.pagingData.collectAsLazyPagingItems()
                LazyColumn(
                    contentPadding = PaddingValues(horizontal = 0.dp, vertical = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // Reading bloggers[it] also tells the pager which index is on screen, so
                    // scrolling near the end asks for the next page.
                    items(bloggers.itemCount) {
                        ItemView(bloggers[it]!!);
                    }
                }
            }
        }
    }
}

@Composable
fun TopicItemView(onSelected: (Pair<EasyNavDest, String>) -> Unit) {
    Row (Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 0.dp),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically) {
        // The image URL is WebUrls.imageHost followed by a fixed path, shown at 53 dp square with
        // 4 dp rounded corners.
        AsyncImage (model = "${WebUrls.imageHost}/img/huati_tupian.png", contentDescription = null,
        modifier = Modifier.size(53.dp).clip(RoundedCornerShape(4.dp)))
        // The text stays on one line and is cut with an ellipsis when the row is too narrow.
        Text(
            "话题title啊啊大大大", modifier = Modifier.padding(12.dp),
            color = AppTheme.colors.textPrimary,
            fontSize = 15.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

@Composable
fun TopicListPage(
   back: () -> Unit,
   onSelected: (Pair<EasyNavDest, String>) -> Unit
) {
    // The trailing lambda is ListPage's ItemView; its Blogger argument is left unused here.
    ListPage (back,"参与的话题") {
        TopicItemView(onSelected)
    }
}
