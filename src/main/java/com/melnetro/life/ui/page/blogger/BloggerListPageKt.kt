/*
 * Shows bloggers in category tabs, with one swipe-refreshable paged list per tab and a follow
 * button on each row. A fixed first category with id 0 is placed before the categories held in
 * GlobalUtil. Each page asks the view model for paged data, passing null instead of an id of 0 or
 * below, and draws each loaded item with BloggerItemView. The scroll states in listStates are
 * shared by page index between each page's LazyColumn and the back-to-top button. After a follow
 * toggle, the follow state changes locally, and only inside the callback that model.focusBlogger
 * is given.
 */
package com.melnetro.life.ui.page.blogger

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.paging.compose.collectAsLazyPagingItems
import coil.compose.AsyncImage
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.rememberPagerState
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.melnetro.life.GlobalUtil
import com.melnetro.life.R
import com.melnetro.life.ui.EasyNavDest
import com.melnetro.life.ui.components.ZgViewPager
import com.melnetro.life.ui.components.ZgTabRowByPager
import com.melnetro.life.ui.theme.updateStatusBarColor
import com.melnetro.life.utils.clickable
import com.melnetro.netmodule.net.model.AttentionOrgInfo
import com.melnetro.netmodule.net.model.CircleCategory
import kotlin.Pair
import kotlinx.coroutines.launch
import unnamed.Logger
import unnamed.ThemeColors
import unnamed.ToastUtil2

/**
 * Back navigation and opening a blogger are handed to the caller; a blogger tap reports
 * EasyNavDest.BloggerInfo with the blogger's id as a string.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun BloggerListPage(
    model: BloggerListViewModel = hiltViewModel(),
    onBack: () -> Unit = {},
    onClick: (Pair<EasyNavDest, String>) -> Unit = {}
) {
    Logger.log("BloggerListPage...")
    updateStatusBarColor(ThemeColors.pageBackground())
    // Rebuilt on each recomposition: index 0 is always the id-0 entry, and when
    // GlobalUtil.circleCategories is null the pager has just that one page.
    val catList2 = mutableListOf<CircleCategory>(CircleCategory("全部", 0))
    catList2.addAll(GlobalUtil.circleCategories ?: listOf())//创作圈分类
    val pagerState = rememberPagerState()
    val listStates: ArrayList<LazyListState> = arrayListOf()
    // The range is inclusive, so with 3 categories plus the first entry (size 4) it remembers 5
    // states; they are remembered by call position, so each page index keeps its own scroll
    // position across recompositions.
    for (i in 0..catList2.size) {
        listStates.add(rememberLazyListState())
    }
    val scope = rememberCoroutineScope()
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = { Text(text = "", color = ThemeColors.textPrimary()) },
                modifier = Modifier
                    .wrapContentWidth(Alignment.CenterHorizontally)
                    .padding(top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()),
                navigationIcon = {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_left),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 10.dp)
                            .clickable(onClick = onBack),
                        tint = ThemeColors.textPrimary()
                    )
                },
                elevation = 0.dp,
            )
        },
        floatingActionButton = {
            if (listStates[pagerState.currentPage].firstVisibleItemIndex >= 5) {
                // Shown only once the current page's list has scrolled so its first visible item
                // index is at least 5; at index 4 no button is drawn.
                Surface(
                    modifier = Modifier.padding(end = 10.dp, bottom = 20.dp),
                    shape = CircleShape,
                    elevation = 2.dp,

                    ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_reset_top),
                        contentDescription = null,
                        modifier = Modifier
                            .size(40.dp)
                            .clickable {
                                // animateScrollToItem suspends, so it runs in the page's
                                // remembered coroutine scope and scrolls only the list of the page
                                // showing now.
                                scope.launch {
                                    listStates[pagerState.currentPage].animateScrollToItem(0)
                                }
                            },
                        contentScale = ContentScale.Inside
                    )
                }

            }

        }
    ) { padding ->
        ZgViewPager(
            pageCount = catList2.size,
            pagerState,
            Modifier
                .fillMaxSize()
                .padding(padding),
            tabRowView = {
                ZgTabRowByPager(
                    it,
                    catList2.map { it.categoryName },
                    backgroundColor = ThemeColors.pageBackground()
                )
            }
        ) { index ->
            Logger.log("ZgViewPager index:$index")
            // Categories with an id of 0 or below are sent to getData as null, so the first tab
            // asks for data without a category id.
            val categoryId = catList2[index].id
            // getData is called again whenever this page composes; collectAsLazyPagingItems turns
            // the returned flow into items that this page's list reads by index.
            val data =
                model.getData(
                    if (categoryId <= 0) null else categoryId
                ).collectAsLazyPagingItems()
            // The refresh flag is remembered per page, so pulling one tab does not refresh the
            // others.
            var isRefreshing by remember { mutableStateOf(false) }
            // Keyed on the flag: a pull sets it true, the effect asks the paging data to reload
            // and clears the flag at once. The spinner therefore hides as soon as the reload is
            // requested, and the rerun for false does nothing.
            LaunchedEffect(key1 = isRefreshing) {
                if (isRefreshing) {
                    Logger.log("ZgViewPager refreshing:$index")
                    data.refresh()
                    isRefreshing = false
                }
            }
            // rememberSwipeRefreshState is given the current flag, so the indicator follows
            // isRefreshing rather than its own state.
            SwipeRefresh(
                state = rememberSwipeRefreshState(isRefreshing),
                onRefresh = { isRefreshing = true },
                modifier = Modifier
                    .fillMaxSize()
                    .background(ThemeColors.pageBackground())
            ) {
                // Read here so the follow callback below can pass it to ToastUtil2.promptLogin.
                val context = LocalContext.current
                // Uses the same state object the floating button checks and scrolls, chosen by
                // this page's index.
                LazyColumn(
                    state = listStates[index],
                    contentPadding = PaddingValues(vertical = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // Covers only the items the paging data holds now; reading an index by
                    // position also lets paging know which part is needed.
                    items(data.itemCount) {
                        // A slot whose item is not loaded yet draws nothing instead of an empty
                        // card.
                        val item = data[it] ?: return@items
                        // Local copy of the follow state so the button redraws when the callback
                        // flips it; rememberSaveable keeps it for this blogger and loaded status
                        // across recomposition and saved state.
                        var status by rememberSaveable(item.id, item.attentionStatus) {
                            mutableStateOf(item.attentionStatus)
                        }
                        // The row gets the local status rather than item.attentionStatus, so the
                        // label changes as soon as status changes.
                        BloggerItemView(
                            orgInfo = item,
                            attentionStatus = status,
                            onClick = {
                                onClick(Pair(EasyNavDest.BloggerInfo, "${item.id}"))
                            },
                            toggleFocus = {
                                // Without a login token the user is sent to log in first
                                if (GlobalUtil.getToken().isEmpty()) {
                                    ToastUtil2.promptLogin(context)
                                    return@BloggerItemView
                                }
                                model.focusBlogger(
                                    item.id,
                                    item.attentionStatus
                                ) {
                                    // Runs only when focusBlogger calls it back; focusBlogger was
                                    // given the status from before the flip, for example 0 for a
                                    // blogger not yet followed.
                                    Logger.log("ZgViewPager focusBlogger ")
                                    // Flipping the item too changes the rememberSaveable key. On
                                    // the next composition the status is rebuilt from the new
                                    // value: 0 becomes 1 on both sides, so the row stays in step.
                                    item.attentionStatus =
                                        item.attentionStatus.let {
                                            if (it == 0) 1 else 0
                                        }

                                    // Only values of exactly 0 count as not followed; any other
                                    // value flips to 0.
                                    status = status.let { if (it == 0) 1 else 0 }
                                }
                            }
                        )
                    }
                }
            }
        }

    }

}


/**
 * Draws one blogger card: avatar, name, fan count and description on the left, follow button at
 * the top right. The modifier parameter is applied only to the avatar, a 52 dp circle by default,
 * not to the card. The button itself never changes the follow state; it calls toggleFocus and
 * shows whatever attentionStatus the caller passes in.
 */
@Composable
fun BloggerItemView(
    orgInfo: AttentionOrgInfo,
    attentionStatus: Int,
    modifier: Modifier = Modifier
        .size(52.dp)
        .background(ThemeColors.pageBackground(), RoundedCornerShape(50))
        .clip(RoundedCornerShape(50)),
    onClick: () -> Unit,
    toggleFocus: () -> Unit
) {

    // The outer 16 dp padding sits outside the white rounded background and the inner padding
    // inside it, so the card is inset from the screen edges.
    ConstraintLayout(
        modifier = Modifier
            .clickable(false, onClick = onClick)
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .background(color = Color.White, shape = RoundedCornerShape(4.dp))
            .padding(start = 16.dp, end = 16.dp, top = 20.dp, bottom = 16.dp)
    ) {
        // Five references, one for each child, used for the constraint links below.
        val (avatar, nickName, followBtn, fans, desc) = createRefs()
        // The avatar is pinned to the top-left corner; every other left-side element is placed
        // relative to its end edge.
        AsyncImage(
            model = orgInfo.profilePicture,
            contentDescription = null,
            modifier = modifier
                .constrainAs(avatar) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
        )

        // The name is limited to 96 dp and one line, so a long name cannot run into the follow
        // button at the top right.
        Text(
            text = orgInfo.nickName,
            modifier = Modifier
                .padding(start = 10.dp)
                .requiredWidthIn(max = 96.dp)
                .constrainAs(nickName) {
                    top.linkTo(parent.top)
                    start.linkTo(avatar.end)
                },
            color = ThemeColors.textPrimary(),
            fontSize = 16.sp,
            letterSpacing = 0.sp,
            fontWeight = FontWeight(500),
            maxLines = 1
        )

        // When attentionStatus is 0 the button shows 关注 in white on the accent colour; any other
        // value shows 已关注 in primary text on light grey.
        Text(
            text = if (attentionStatus == 0) "关注" else "已关注",
            modifier = Modifier
                .clickable(false, onClick = toggleFocus)
                .padding(start = 2.dp, top = 6.dp)
                .background(
                    color = if (attentionStatus == 0)
                        ThemeColors.accent() else Color(0xFFEBEDF0),
                    shape = RoundedCornerShape(4.dp)
                )
                .padding(horizontal = 24.dp, vertical = 4.dp)
                .constrainAs(followBtn) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                },
            color = if (attentionStatus == 0)
                Color.White else ThemeColors.textPrimary(),
            fontSize = 12.sp,
            letterSpacing = 0.sp,
            fontWeight = FontWeight.Normal,
            maxLines = 1
        )

        // The fan count is placed directly under the name, with 粉丝 added after the number.
        Text(
            text = "${orgInfo.fansCount}粉丝",
            modifier = Modifier
                .padding(start = 4.dp, top = 4.dp)
                .background(Color(0xFFF6F6F6), shape = RoundedCornerShape(4.dp))
                .padding(start = 6.dp, end = 6.dp, top = 3.dp, bottom = 2.dp)
                .constrainAs(fans) {
                    top.linkTo(nickName.bottom)
                    start.linkTo(avatar.end)
                },
            color = ThemeColors.textSecondary(),
            fontSize = 8.sp,
            letterSpacing = 0.sp,
            fontWeight = FontWeight(400)
        )

        // The description sits below the fan count, limited to 96 dp and one line like the name.
        Text(
            text = orgInfo.userDesc,
            modifier = Modifier
                .padding(start = 10.dp, top = 6.dp)
                .requiredWidthIn(max = 96.dp)
                .constrainAs(desc) {
                    top.linkTo(fans.bottom)
                    start.linkTo(avatar.end)
                },
            color = ThemeColors.textTertiary(),
            fontSize = 12.sp,
            letterSpacing = 0.sp,
            fontWeight = FontWeight(400),
            maxLines = 1
        )
    }
}
