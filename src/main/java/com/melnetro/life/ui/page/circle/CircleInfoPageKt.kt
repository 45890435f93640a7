/*
 * Renders a circle's detail screen with Jetpack Compose, driven by a CircleViewModel.
 * CircleInfoPage asks the model to fetch the circle once, then reads its status LiveData into a
 * nullable detail on every recomposition. It overlays the follow result from focusState onto that
 * detail, then lays it out in a LazyImmersePage: a cover header with the name card, a tappable
 * description, and list items for a knowledge banner, a question card, ranking, clubs, activities
 * and paged videos. An error result swaps the whole page for ErrorOrEmptyView. The answer text
 * lives in CircleInfoPage and is passed down to QuestionAnswerCard, which only displays and
 * reports it.
 */
package com.melnetro.life.ui.page.circle

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemsIndexed
import coil.compose.AsyncImage
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.melnetro.life.ui.EasyNavDest
import com.melnetro.life.ui.components.BulletScreenRow
import com.melnetro.life.ui.components.ErrorOrEmptyView
import com.melnetro.life.ui.components.LazyImmersePage
import com.melnetro.life.ui.components.boxWithModelBg
import com.melnetro.life.ui.page.club.InfoTopAppBar
import com.melnetro.life.utils.bringIntoViewAfterImeAnimation
import com.melnetro.life.utils.clickable
import com.melnetro.netmodule.net.model.CircleDetail
import com.melnetro.netmodule.net.model.CircleQuestion
import com.melnetro.netmodule.net.model.KnowledgeVo
import unnamed.Logger
import unnamed.ThemeColors
import unnamed.ErrorResult
import unnamed.SuccessResult

/**
 * Keeps no text state of its own: the field shows textState and reports edits through
 * onTextChange, so with the default "" and no-op callback typing changes nothing and the caller
 * must hoist the text. It emits a leading Spacer and a Column as siblings, so the caller's layout
 * decides how they are placed.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun QuestionAnswerCard(question: CircleQuestion, textState: String = "", onTextChange: (String) -> Unit = {}, onSubmit: (String) -> Unit) {
    Spacer(modifier = Modifier.height(22.dp))
    Column(modifier = Modifier
        .padding(horizontal = 16.dp)
        .background(
            Color.White,
            RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp)
        )) {
        // Stacks three layers: the question image fills the box, the answer-count badge sits
        // top-end, and the answer chips sit bottom-start over the image.
        Box {
            AsyncImage(
                model = question.questionImgUrl ?: "",
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillWidth
            )
            Text(
                "${question.circleAnswerVOList?.size ?: 0}个回答",
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 20.dp)
                    .background(Color(0xFF49494A).copy(alpha = 0.5f), RoundedCornerShape(24.dp))
                    .padding(horizontal = 8.dp, vertical = 5.dp)
                    .align(Alignment.TopEnd),
                color = Color.White,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 0.sp
            )

            // Each answer becomes one chip inside BulletScreenRow with columns = 3, and the row is
            // held to at most 156dp tall.
            BulletScreenRow(
                modifier = Modifier
                    .padding(bottom = 8.dp)
                    .requiredHeightIn(max = 156.dp)
                    .align(Alignment.BottomStart),
                columns = 3
            ) {
                question.circleAnswerVOList?.forEach {
                    Row(modifier = Modifier
                        .height(28.dp)
                        .background(Color(0xFF49494A).copy(alpha = 0.5f), RoundedCornerShape(24.dp))
                        .padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                        AsyncImage(
                            model = it.answerUserProfilePicture,
                            contentDescription = null,
                            modifier = Modifier.size(20.dp).clip(RoundedCornerShape(50))
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        Text(text = it.answerContent, modifier = Modifier, color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.SemiBold, letterSpacing = 0.sp)
                    }
                    // The 24dp gap is a separate child after each chip, so BulletScreenRow
                    // receives two children per answer.
                    Spacer(modifier = Modifier.width(24.dp))
                }
            }
        }

        Spacer(modifier = Modifier.height(15.dp))
        // The title is clipped to a single line.
        Text(
            question.questionTitle,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium,
            letterSpacing = 0.sp,
            maxLines = 1
        )

        Spacer(modifier = Modifier.height(20.dp))
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .background(
                    Color(0xFFEBEDF0), RoundedCornerShape(
                        topStart = 4.dp,
                        bottomStart = 4.dp
                    )
                )
                .fillMaxWidth()
                .height(28.dp)
                .padding(start = 12.dp), verticalAlignment = Alignment.CenterVertically
        ) {
            // The field takes the remaining width via weight(1f) so the submit label keeps its
            // natural width at the end of the row.
            BasicTextField(value = textState, onValueChange = onTextChange, modifier = Modifier
                .fillMaxHeight()
                .weight(1f)
                .bringIntoViewAfterImeAnimation(), textStyle = TextStyle(fontSize = 14.sp), keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text), singleLine = true,
                decorationBox = { innerTextField ->
                    Box(modifier = Modifier
                        .fillMaxWidth()
                        .height(28.dp), contentAlignment = Alignment.CenterStart) {
                        // When the text is empty the hint is drawn in place of innerTextField;
                        // once any character exists the real field is drawn instead.
                        if (textState.isEmpty()) {
                            Text(text = "请输入你的回答", color = ThemeColors.textHint(), fontSize = 14.sp, letterSpacing = 0.sp)
                        } else {
                            innerTextField()
                        }
                    }
                })
            // Submitting sends the current textState as it stands, with no emptiness check and
            // without clearing it; clearing is up to the caller.
            Text(
                "发起回答",
                modifier = Modifier
                    .background(ThemeColors.buttonBackground())
                    .padding(horizontal = 12.dp)
                    .height(28.dp)
                    .clickable {
                        Logger.debug("todo commit text:$textState")
                        onSubmit(textState)
                    },
                color = Color.White,
                fontSize = 14.sp,
                letterSpacing = 0.sp
            )
        }
        Spacer(modifier = Modifier.height(20.dp))
    }
}

/**
 * The outer box is width / 0.8259912 tall and the gradient column is width / 1.4705882 tall,
 * bottom-aligned inside it; on a 360dp-wide screen that is about 435.8dp and 244.8dp. The cover
 * therefore shows clearly above and fades to the page background toward the bottom.
 */
@Composable
fun CircleBaseInfo(cover: String, infoView: @Composable () -> Unit) = boxWithModelBg(
    cover, modifier = Modifier
        .fillMaxWidth()
        .aspectRatio(0.8259912f),
    alignment = Alignment.BottomStart
) {
    // The 40dp bottom padding with Arrangement.Bottom keeps infoView resting just above the bottom
    // edge of the fade.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1.4705882f)
            .background(
                Brush.verticalGradient(
                    listOf(
                        Color.White.copy(alpha = 0f), ThemeColors.pageBackground()
                    )
                )
            )
            .padding(start = 16.dp, end = 0.dp, bottom = 40.dp), verticalArrangement = Arrangement.Bottom
    ) {
        infoView()
    }
}

@Composable
fun CircleDescription(desc: String) {
    // Starts at two lines and only grows by one per tap; it is kept with remember, not
    // rememberSaveable, so it returns to 2 when the state is recreated.
    var showLines by remember {
        mutableStateOf(2)
    }
    // animateContentSize on the surface animates the height change each time maxLines rises.
    Surface(
        modifier = Modifier
            .animateContentSize()
            .padding(1.dp),
        color = ThemeColors.pageBackground()
    ) {
        Text(
            text = desc,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .clickable { showLines += 1 },
            color = ThemeColors.textPrimary(),
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium,
            letterSpacing = 0.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = showLines
        )
    }
}

/**
 * knowledgeList must not be empty, because page indices are taken modulo its size; CircleInfoPage
 * only calls this with a non-empty list.
 */
@Composable
fun ElementBanner(knowledgeList: List<KnowledgeVo>, onKnowledgeClick: (KnowledgeVo) -> Unit) {
    Spacer(modifier = Modifier.height(28.dp))
    val ds = 16
    val screenW = LocalConfiguration.current.screenWidthDp
    // Sizes each page to a third of the screen minus 17dp; with screenWidthDp 360 this gives 120 -
    // 16 - 1 = 103dp.
    val itemW = (screenW / 3) - ds - 1

    // Starting in the middle of a huge page count lets the banner scroll endlessly both ways
    val state = rememberPagerState(Int.MAX_VALUE / 2)
    // The end padding screenW - (16 + itemW) plus the 16dp start padding leaves exactly itemW for
    // one page, so neighbouring pages show beside it. With 360dp: end padding 241dp, page width
    // 360 - 16 - 241 = 103dp, and with 10dp spacing three pages fit in 345dp.
    HorizontalPager(count = Int.MAX_VALUE, modifier = Modifier.fillMaxSize(), state = state, contentPadding = PaddingValues(start = 16.dp, end = (screenW - (ds + itemW)).dp), itemSpacing = 10.dp) {
        // Maps the virtual page to a real item; with three items the start page Int.MAX_VALUE / 2
        // = 1073741823 is a multiple of 3 and shows item 0.
        knowledgeList[it % knowledgeList.size].apply {
            ElementBannerItem(onKnowledgeClick, this, itemW)
        }
    }
}

@Composable
fun CircleInfoPage(cateNdId: String, model: CircleViewModel = hiltViewModel(), back: () -> Unit, onZgSelected: (Pair<EasyNavDest, String>) -> Unit) {
    val circleId = cateNdId
    // Keyed on Unit, so the fetch runs once while this page stays in composition, and a new
    // cateNdId passed in later does not trigger another fetch.
    LaunchedEffect(Unit) {
        model.fetch(circleId)
    }
    val context = LocalContext.current
    val dataState = model.status.observeAsState()
    // Recomputed on every recomposition; loading, null and error states all give a null detail.
    var detail = when (val re = dataState.value) {
        is SuccessResult<*> -> re.data as CircleDetail?
        else -> null
    }
    Logger.debug("CircleInfoPage detail:${detail?.circleName}")
    // The id for the paged list is the second comma-separated part, or the first when there is only one
    val id = circleId.split(",").let { cpId ->
        cpId.getOrNull(1) ?: cpId.get(0)
    }
    // toInt throws NumberFormatException if the chosen part is not numeric, for example "12,34"
    // gives 34 and "12" gives 12, but "12,abc" fails here. The paging flow is collected before the
    // error check below.
    val items = model.getVideos(id.toInt()).collectAsLazyPagingItems()

    // Returns before focusState is observed or any content is shown, so an error shows only the
    // error view.
    if (dataState.value is ErrorResult) {
        ErrorOrEmptyView()
        return
    }

    val focusStatus = model.focusState.observeAsState()
    Logger.debug("focusStatus :${focusStatus.value}")
    // While focusState holds a success, its Boolean replaces the fetched attentionStatus on every
    // recomposition. For example a fetched 0 with a true result becomes 1, and the follow button
    // then reads "已关注".
    if (focusStatus.value?.isSuccess == true && detail != null) {
        Logger.debug("focusStatus 修改状态前 ${detail?.attentionStatus == 0}")
        detail = detail?.copy(attentionStatus = if ((focusStatus.value as SuccessResult<Boolean>).data) 1 else 0)
        Logger.debug("focusStatus 最新状态 ${detail?.attentionStatus == 0}")
    }

    // Nothing is drawn until a detail with an id exists, which covers the loading state.
    if (detail?.id != null) {
        // rememberSaveable keeps a half-typed answer when the activity is recreated, and
        // QuestionAnswerCard writes back to it through the lambda below.
        var inputText by rememberSaveable {
            mutableStateOf("")
        }
        val scrollerState = rememberLazyListState()
        // The header height in pixels is worked out once per composition here and divided into the
        // scroll offset for the top bar's alpha.
        val headerHeightPx = LocalDensity.current.run { 239.dp.roundToPx() }
        LazyImmersePage(state = scrollerState, topBar = {
            val alphaState by derivedStateOf {
                // While the first item is visible this is its scroll offset, in px, divided by
                // 239dp in px, and 1 once it has scrolled away. Scrolling half of the header gives
                // 0.5, and the value is not clamped at 1.
                if (scrollerState.firstVisibleItemIndex > 0) 1f
                else scrollerState.firstVisibleItemScrollOffset.toFloat() / headerHeightPx
            }
            InfoTopAppBar(alphaState, "圈子详情", back)
        }, topImage = {
            detail?.also { current ->
                CircleBaseInfo(cover = current.circleHeadPhotoUrl ?: "") {
                    // The index reported by CircleInfoView is dropped and the handler is always
                    // called with 0; a new CircleActionHandler is built on each click.
                    CircleInfoView(current) { _, circleDetail ->
                        CircleActionHandler(context, model)(0, circleDetail)
                    }
                }
            }
        }, topInfo = {
            CircleDescription(desc = detail!!.circleDesc)
        }
        ) {
            // The item is present but empty when knowledgeList is null or empty, and that check
            // also keeps ElementBanner from taking a modulo of zero.
            item {
                detail!!.knowledgeList?.takeIf { it.isNotEmpty() }?.let { knowledgeList ->
                    ElementBanner(knowledgeList, KnowledgeOpener(detail!!.ref(), onZgSelected))
                }
            }
            // The answer is posted with the circle's category id, its own id and the question id;
            // inputText is left as typed after posting.
            item {
                detail!!.circleQuestion?.let { question ->
                    QuestionAnswerCard(question, inputText, { inputText = it }) { answer ->
                        model.postAnswer(answer, detail!!.circleCategoryId, detail!!.id, question.id)
                    }
                }
            }
            item {
                CircleRankSection(detail!!, onZgSelected)
            }
            item {
                CircleHotClubs(detail!!, onZgSelected)
            }
            item {
                CircleActivities(detail!!)
            }
            // Paged video rows follow the five fixed items, and each gets its index inside the
            // paged list.
            itemsIndexed(items) { index, item ->
                CircleVideoItem(index, item, context, onZgSelected)
            }
        }
    }
}

/**
 * Shows the portrait with a 40% black scrim over it and two centred lines near the bottom: the
 * title 48dp up and the English title 26dp up. At 103dp wide the image is about 103 / 0.8714 ≈
 * 118.2dp tall.
 */
@Composable
fun ElementBannerItem(onKnowledgeClick: (KnowledgeVo) -> Unit, knowledge: KnowledgeVo, itemW: Int) {
    // The whole tile, including the scrim and text, is one click target that hands this knowledge
    // item back.
    Box(modifier = Modifier
        .aspectRatio(0.8714f)
        .clickable {
            onKnowledgeClick(knowledge)
        }) {
        AsyncImage(
            model = knowledge.knowledgePortraitUrl ?: knowledge.circlePortraitUrl,
            contentDescription = null,
            modifier = Modifier
                .width(itemW.dp)
                .aspectRatio(0.8714f),
            contentScale = ContentScale.FillBounds
        )
        Box(modifier = Modifier
            .matchParentSize()
            .background(Color.Black.copy(alpha = 0.4f)))
        Text(
            text = knowledge.knowledgeTitle ?: knowledge.circleName ?: "",
            modifier = Modifier
                .width(itemW.dp)
                .align(Alignment.BottomCenter)
                .padding(bottom = 48.dp),
            color = Color.White,
            fontSize = 24.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            letterSpacing = 2.sp,
            maxLines = 1
        )
        Text(
            text = knowledge.knowledgeEngTitle ?: "",
            modifier = Modifier
                .width(itemW.dp)
                .align(Alignment.BottomCenter)
                .padding(bottom = 26.dp),
            color = Color.White,
            fontSize = 10.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            letterSpacing = 0.sp,
            maxLines = 1
        )
    }
}

/**
 * Draws a white card holding the name, a short divider, the fan count and the follow button. The
 * 152dp end padding keeps the card off the right part of the header.
 */
@Composable
fun CircleInfoView(detail: CircleDetail, onItemClick: (Int, CircleDetail) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(end = 152.dp)
            .background(Color.White, RoundedCornerShape(4.dp))
            .padding(16.dp), horizontalAlignment = Alignment.Start
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = detail.circleName,
                color = ThemeColors.textPrimary(),
                fontSize = 22.sp,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = 0.sp
            )
            Spacer(modifier = Modifier.width(3.dp))
        }
        Spacer(modifier = Modifier.height(4.dp))
        // A 30dp rule in the text colour marks the end of the name.
        Divider(color = ThemeColors.textPrimary(), modifier = Modifier.width(30.dp))
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = "${detail.fansCount} 粉丝",
            color = ThemeColors.textPrimary(),
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            letterSpacing = 0.sp
        )
        Spacer(modifier = Modifier.height(16.dp))
        Row {
            // The label is "已关注" when attentionStatus is 1 and "关注圈子" for any other value,
            // including the value set by the follow overlay in CircleInfoPage.
            listOf(
                (if (detail.attentionStatus == 1) "已关注" else "关注圈子")
            ).forEachIndexed { index, text ->
                Box(modifier = Modifier.size(72.dp, 28.dp), contentAlignment = Alignment.Center) {
                    // Index 0 gets the red-to-orange gradient with 2dp corners, and clicking hands
                    // the index and this detail to onItemClick.
                    Text(
                        text = text,
                        modifier = (if (index == 0)
                            Modifier.background(
                                Brush.verticalGradient(listOf(Color(0xFFF04144), Color(0xFFF3912A))),
                                RoundedCornerShape(2.dp)
                            )
                        else
                            Modifier.background(ThemeColors.buttonBackground(), RoundedCornerShape(4.dp)))
                            .fillMaxWidth(1f)
                            .padding(horizontal = 8.dp, vertical = 4.dp)
                            .clickable {
                                onItemClick(index, detail)
                            },
                        color = Color.White,
                        fontSize = 14.sp,
                        letterSpacing = 0.sp,
                        textAlign = TextAlign.Center
                    )
                }
                if (index == 0)
                    Spacer(modifier = Modifier.width(12.dp))
            }
        }
    }
}
