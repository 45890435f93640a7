/*
 * Renders a paged list of club categories and a card for one club. ClubListPage puts an "all"
 * category with id 0 ahead of the global category list and remembers a LazyListState per index. It
 * passes the pager state, categories, view model and those list states into ZgViewPager's tab row
 * and page content. The floating button reads the current page's list state, appears once that
 * list's first visible item index reaches 5, and jumps it back to the top. ClubItemView lays out
 * one club in a ConstraintLayout and hands taps on the card and on the follow label to its
 * caller's callbacks.
 */
package com.melnetro.life.ui.page.club

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.google.accompanist.pager.rememberPagerState
import com.melnetro.life.GlobalUtil
import com.melnetro.life.ui.EasyNavDest
import com.melnetro.life.ui.components.ZgViewPager
import com.melnetro.life.ui.theme.updateStatusBarColor
import com.melnetro.life.utils.clickable
import com.melnetro.netmodule.net.model.CircleCategory
import com.melnetro.netmodule.net.model.ClubAttentionOrgInfo
import kotlinx.coroutines.launch
import unnamed.Logger
import unnamed.ThemeColors

/**
 * The modifier parameter styles only the avatar image, not the card: by default a 52dp image on a
 * page-colored rounded background, clipped to the same shape. A focusStatus of 0 is the
 * not-followed state, and any other value is drawn as followed.
 */
@Composable
fun ClubItemView(
    orgInfo: ClubAttentionOrgInfo,
    focusStatus: Int,
    modifier: Modifier = Modifier.size(52.dp).background(ThemeColors.pageBackground(), RoundedCornerShape(50)).clip(RoundedCornerShape(50)),
    onSelected:()->Unit,
    toggleFocus:()->Unit
) {
    // The 16dp horizontal padding comes before the white background, so it acts as an outer
    // margin. The padding after the background insets the content inside the card.
    ConstraintLayout (
        modifier = Modifier.clickable(onClick = {
            onSelected()
        }).padding(horizontal = 16.dp, vertical = 0.dp).fillMaxWidth().background(Color.White, RoundedCornerShape(4.dp)).padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 16.dp)
    ){
        val (avatarIV, nameTV, focusTV, peoplesTV, descTV)= createRefs()

        AsyncImage(
            model = orgInfo.communityPortraitUrl,
            modifier = modifier.constrainAs(avatarIV){
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            },
            contentDescription = null
        )

        Text(
            text = orgInfo.communityName,
            color = ThemeColors.textPrimary(),
            modifier = Modifier.padding(start = 10.dp).requiredWidthIn(max = 96.dp).constrainAs(nameTV){
                top.linkTo(parent.top)
                start.linkTo(avatarIV.end, 10.dp)
            },
            fontSize = 16.sp,
            fontWeight = FontWeight(500),
            letterSpacing = 0.sp,
            maxLines = 1,
        )

        // With focusStatus 0 this shows 关注 in white on the accent color. With any other status it
        // shows 已关注 in primary text on light grey. Tapping it calls toggleFocus rather than
        // onSelected.
        Text(
            text = if(focusStatus == 0) "关注" else "已关注",
            color = if (focusStatus == 0) Color.White else ThemeColors.textPrimary(),
            modifier = Modifier.clickable(false, onClick = {
                toggleFocus()
            }).padding(start = 2.dp, top = 6.dp).background(if (focusStatus == 0) ThemeColors.accent() else Color(0xffebedf0), RoundedCornerShape(4.dp)).padding(horizontal = 24.dp, vertical = 4.dp).constrainAs(focusTV){
                top.linkTo(parent.top)
                end.linkTo(parent.end)
            },
            fontSize = 12.sp,
            fontWeight = FontWeight(400),
            letterSpacing = 0.sp,
            maxLines = 1,
        )

        // The fan count is put straight in front of the suffix, so a fansCount of 12 shows as
        // "12粉丝" in a small grey badge.
        Text(
            text = "${orgInfo.fansCount}粉丝",
            color = ThemeColors.textSecondary(),
            modifier = Modifier.padding(start = 4.dp, top = 4.dp).background(Color(0xfff6f6f6), RoundedCornerShape(4.dp)).padding(start = 6.dp, top = 3.dp, end = 6.dp, bottom = 2.dp).constrainAs(peoplesTV){
                top.linkTo(nameTV.bottom, 4.dp)
                start.linkTo(avatarIV.end, 10.dp)
            },
            fontSize = 8.sp,
            fontWeight = FontWeight(400),
            letterSpacing = 0.sp,
        )

        // The description is one line, capped at 96dp like the name, and stacks below the fan
        // badge.
        Text(
            text = orgInfo.communityDesc,
            color = ThemeColors.textHint(),
            modifier = Modifier.padding(start = 10.dp, top = 6.dp).requiredWidthIn(max = 96.dp).constrainAs(descTV){
                top.linkTo(peoplesTV.bottom)
                start.linkTo(avatarIV.end, 10.dp)
            },
            fontSize = 12.sp,
            fontWeight = FontWeight(400),
            letterSpacing = 0.sp,
            maxLines = 1,
        )
    }
}

@Composable
fun ClubListPage(
    model:ClubListViewModel = hiltViewModel(),
    onBack: () -> Unit = {},
    onNavigate: (Pair<EasyNavDest, String>) -> Unit = {}
) {
    // The body runs on every recomposition, so this log line and the status bar color update
    // repeat each time.
    Logger.info("ClubListPage...")
    updateStatusBarColor(ThemeColors.pageBackground())
    // The list is rebuilt on every composition. Page 0 is "全部", and page n > 0 maps to
    // GlobalUtil.circleCategories[n - 1].
    val categories = mutableListOf(
        CircleCategory(
            categoryName = "全部",
            id = 0
        )
    ).apply {
        addAll(GlobalUtil.circleCategories)
    }

    val pagerState = rememberPagerState()
    // rememberLazyListState is called in the same order on every composition, so index i gets the
    // same saved state back each time. The range is inclusive: with 4 categories, 5 states are
    // remembered.
    val stateList = mutableListOf<LazyListState>()

    for (i in 0..categories.size) {
        stateList.add(rememberLazyListState())
    }

    val coroutineScope = rememberCoroutineScope()

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = {},
                modifier = Modifier
                    .wrapContentWidth(Alignment.CenterHorizontally)
                    .padding(top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()),
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                    }
                },
                elevation = 0.dp
            )
        },
        floatingActionButton = {
            if(stateList[pagerState.currentPage].firstVisibleItemIndex >= 5){
                Surface(modifier = Modifier.padding(end=10.dp, bottom = 20.dp), shape = CircleShape, elevation = 2.dp) {
                    // This scope exists only while the button is shown, and it is dropped when the
                    // button leaves the composition.
                    val scrollScope = rememberCoroutineScope()
                    IconButton(
                        modifier =  Modifier.size(40.dp),
                        onClick = {
                            scrollScope.launch {
                                // pagerState.currentPage is read at tap time, so the list that
                                // scrolls is the one on screen then. scrollToItem jumps with no
                                // animation.
                                stateList[pagerState.currentPage].scrollToItem(0)
                            }
                        }
                    ) {
                        Icon(imageVector = Icons.Filled.KeyboardArrowUp, contentDescription = "Scroll to top")
                    }
                }
            }
        }
    ) {
        // Page content gets the same stateList, so page i scrolls with stateList[i]. That is the
        // state the floating button reads and resets. The tab row builds a new
        // ClubListPageRowContent on each call and renders it with the tab state it receives.
        ZgViewPager(
            pageCount = categories.size,
            state = pagerState,
            modifier = Modifier.fillMaxSize().padding(it),
            tabRowView = { state ->
                with(ClubListPageRowContent(pagerState, categories, model)) { renderPageContent(state) }
            },
            content = { pageIndex: Int ->
                ClubCategoryPager(pageIndex, categories, model, stateList, onNavigate)
            }
        )
    }
}
