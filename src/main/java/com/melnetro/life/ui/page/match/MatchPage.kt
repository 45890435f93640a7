/*
 * Builds the match screen. MatchPage observes two MatchViewModel results: likeList fills the
 * "喜欢我的人" row, and matchStart fills a horizontal pager with one page per candidate Record. The
 * mode state and the dialog flag are remembered here and handed to both the header and
 * FilterDialog. The dialog's confirm button dismisses the dialog and calls startMatch with the
 * chosen circle ids and activity id. matchPageItems describes the content of one candidate page,
 * and matchPageEffect loads that candidate's details.
 */
package com.melnetro.life.ui.page.match

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.MutableLiveData
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.melnetro.life.ui.EasyNavDest
import com.melnetro.life.ui.page.circle.CircleOrgListViewModel
import com.melnetro.life.utils.clickable
import com.melnetro.netmodule.net.model.ActivityOrgVo
import com.melnetro.netmodule.net.model.FilterUserList
import com.melnetro.netmodule.net.model.Params4MatchLike
import com.melnetro.netmodule.net.model.Params4MatchPage
import com.melnetro.netmodule.net.model.Record
import kotlinx.coroutines.CoroutineScope
import unnamed.SuccessResult
import unnamed.ThemeColors

/**
 * 扩列：选择按圈子或按活动匹配，开始匹配后逐页查看候选人并喜欢；上方一行是喜欢我的人。
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun MatchPage(
    modelOrganization: CircleOrgListViewModel,
    modelQ: MatchViewModel,
    onBack: () -> Unit,
    onImgClick: (Pair<EasyNavDest, String>) -> Unit
) {
    // 0 按圈子, 1 按活动; the filter dialog shows while isRefreshPage is true
    val startMatchPageIndex = remember { mutableStateOf(0) }
    // The header gets this flag together with the mode. FilterDialog clears it through onDismiss,
    // which also runs before each startMatch.
    val isRefreshPage = remember { mutableStateOf(false) }
    // Both results are unwrapped the same way. Only a SuccessResult whose data is a FilterUserList
    // yields records. Any other value, including null before the first emission, yields null and
    // hides that section.
    val likeList by modelQ.likeList.observeAsState()
    val matchStart by modelQ.matchStart.observeAsState()
    // The state is not keyed on matchStart, so the same pager state carries over when a new
    // candidate list arrives.
    val pagerState = rememberPagerState()
    // Handed to every page as its coroutine scope.
    val scope = rememberCoroutineScope()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeColors.pageBackground())
            .statusBarsPadding()
            .padding(top = 10.dp)
    ) {
        // The header receives the mode and dialog-flag states, so it can change both.
        MatchPageHeaderContent(onBack, startMatchPageIndex, isRefreshPage)()

        // filterNotNull drops null records. An empty list hides the title as well as the row.
        val likeMe = ((likeList as? SuccessResult<*>)?.data as? FilterUserList)?.records?.filterNotNull()
        if (!likeMe.isNullOrEmpty()) {
            Text(
                text = "喜欢我的人",
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, bottom = 10.dp),
                color = ThemeColors.textColor(),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold
            )
            LazyRow(
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // RecordRow adds the users who liked me as items of this LazyRow.
                RecordRow(likeMe).populateRow(this)
            }
        }

        // Remembered per matchStart value. The list is rebuilt only when a new result arrives, and
        // the same MutableList instance is shared by every page.
        val records = remember(matchStart) {
            ((matchStart as? SuccessResult<*>)?.data as? FilterUserList)?.records?.filterNotNull()?.toMutableList()
        }
        if (!records.isNullOrEmpty()) {
            // weight(1f) gives the pager all the height left under the header and the like row.
            HorizontalPager(count = records.size, state = pagerState, modifier = Modifier.weight(1f)) { page ->
                with(MatchPageItem(records, modelQ, pagerState, onImgClick, page, scope)) { invoke(page) }
            }
        }
    }

    // The dialog is composed outside the Column, so it is not laid out with the page.
    if (isRefreshPage.value) {
        FilterDialog(modelOrganization, modelQ, startMatchPageIndex.value) { isRefreshPage.value = false }
    }
}

/**
 * Chips of the followed circles (by circle) or of the coming activities (by activity); confirming
 * starts the match with the choice.
 */
@Composable
private fun FilterDialog(
    modelOrganization: CircleOrgListViewModel,
    modelQ: MatchViewModel,
    mode: Int,
    onDismiss: () -> Unit
) {
    // Only FilterDialogConfirmAction uses the context.
    val context = LocalContext.current
    // Reads category 0 of the circle-list model. The !! throws if no LiveData exists for that key
    // yet.
    val circles by modelOrganization.pagesByCategory[0]!!.observeAsState()
    val activities by modelQ.activities.observeAsState()
    // Until the circles load, orgs is empty and no chips are shown.
    val orgs = circles?.list ?: listOf()
    // One checked flag per circle, all starting false. Because remember is keyed on orgs, every
    // selection resets whenever a new list arrives.
    val orgStates = remember(orgs) { orgs.map { false }.toMutableStateList() }
    val acList = ((activities as? SuccessResult<*>)?.data as? List<*>)?.filterIsInstance<ActivityOrgVo>() ?: listOf()
    // The same pattern applies to activities: one flag per ActivityOrgVo, reset when the list
    // changes.
    val acStates = remember(acList) { acList.map { false }.toMutableStateList() }
    // Despite its name, this holds an activity id, not a count. It is written only when confirm is
    // tapped.
    val selectedAcCount = remember { mutableStateOf(0) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(if (mode == 0) "选择圈子" else "选择活动") },
        text = {
            FlowRow(mainAxisSpacing = 8.dp, crossAxisSpacing = 8.dp) {
                // Mode 0 shows the circles as they are; any other mode shows each activity's
                // organizeDesc. The state list passed alongside has the same length and order as
                // the labels shown.
                if (mode == 0) FilterDialogItemContent("圈子" to orgs, orgStates)()
                else FilterDialogItemContent("活动" to acList.map { it.organizeDesc }, acStates)()
            }
        },
        confirmButton = {
            Text(
                text = "开始匹配",
                modifier = Modifier
                    .padding(16.dp)
                    .clickable {
                        // the activity chosen, 0 when none is
                        selectedAcCount.value =
                            acList.filterIndexed { i, _ -> acStates.getOrNull(i) == true }.firstOrNull()?.id ?: 0
                        // Two finish callbacks are passed. The first starts a match with circle
                        // ids only, the second adds an activity id, and both dismiss the dialog
                        // first. Which one runs, and with which ids, is decided inside the action
                        // from mode, orgs, orgStates and selectedAcCount.
                        FilterDialogConfirmAction(
                            orgs,
                            mode,
                            { ids ->
                                onDismiss()
                                modelQ.startMatch(Params4MatchPage(circleIds = ids))
                            },
                            context,
                            { ids, activityId ->
                                onDismiss()
                                modelQ.startMatch(Params4MatchPage(activityId = activityId, circleIds = ids))
                            },
                            orgStates,
                            selectedAcCount
                        )()
                    },
                color = Color(0xFFF03B56),
                fontSize = 15.sp
            )
        }
    )
}

/**
 * Labels for the two mode cards. The first matches mode 0 (by circle) and the second mode 1 (by
 * activity).
 */
internal val firstCardContent: @Composable () -> Unit = {
    Box(contentAlignment = Alignment.Center) { Text("按圈子匹配", fontSize = 14.sp) }
}

internal val secondCardContent: @Composable () -> Unit = {
    Box(contentAlignment = Alignment.Center) { Text("按活动匹配", fontSize = 14.sp) }
}

/**
 * Loads the details of the user shown on a page.
 */
internal suspend fun CoroutineScope.matchPageEffect(model: MatchViewModel, record: Record) =
    with(LoadUserInfoAction(model, record)) { invoke() }

/**
 * One candidate: the photos, the details, and the like button, or the match once both liked.
 */
@OptIn(ExperimentalPagerApi::class)
internal fun matchPageItems(
    pageData: Record,
    pagerState: PagerState,
    records: MutableList<Record>?,
    page: Int,
    model: MatchViewModel,
    onNavigate: (Pair<EasyNavDest, String>) -> Unit,
    index: Int,
    scope: CoroutineScope
): LazyListScope.() -> Unit = {
    item {
        // The first item is the photo card, built from the page's own record.
        with(RecordCard(pageData)) { renderRecordCard() }
    }
    item {
        // the list holds the record with the latest like status
        val record = records?.getOrNull(page) ?: pageData
        // keyed on the user, so a reused page doesn't keep the previous user's info
        val info by key(record.userId) { model.userInfoMap.getOrPut(record.userId) { MutableLiveData() }.observeAsState() }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Tapping the avatar opens the person page, with the user id as the route argument.
            Box(Modifier.clickable { onNavigate(EasyNavDest.PersonInfoPage to record.userId.toString()) }) {
                // info stays null until this user's load posts, so the picture content receives
                // null at first.
                ProfilePictureContent(info?.userInfo)()
            }
            Column(
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .weight(1f)
            ) {
                // The name comes straight from the record. The signature comes from the loaded
                // info and is empty until it arrives.
                Text(text = record.nickName, color = ThemeColors.textColor(), fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
                Text(text = info?.userInfo?.signature ?: "", color = ThemeColors.desc(), fontSize = 12.sp, maxLines = 1)
            }
            // A loveType of 2 counts as a match: the button reads 匹配成功 and its click is disabled.
            // Any other value shows 喜欢 and stays clickable.
            Text(
                text = if (record.loveType == 2) "匹配成功" else "喜欢",
                modifier = Modifier
                    .clickable(enabled = record.loveType != 2) {
                        // Only the like request is sent here. The label follows record.loveType,
                        // so it changes only when the list entry changes.
                        model.submitLike(Params4MatchLike(lovedUserId = record.userId))
                    }
                    .background(Color(0xFFF03B56), RoundedCornerShape(16.dp))
                    .padding(horizontal = 16.dp, vertical = 6.dp),
                color = Color.White,
                fontSize = 14.sp
            )
        }
    }
}
