/*
 * Compose UI for a video detail screen. VideoInfoPage reads the view model's video detail and
 * comment LiveData and passes them into a Scaffold, whose top bar, bottom bar and body are built
 * by VideoInfoTopContent, VideoInfoTabsContent and VideoInfoContent. The other composables render
 * the screen's pieces: a player with a tap-to-play cover, a comment input bar with a post button,
 * a comment list with its rows, recommended-style rows and a details column. Data only moves down
 * as parameters, and user actions leave through callbacks such as back, onLeftIcoSelected and
 * onBottomPostSelected.
 */
package com.melnetro.life.ui.page.news

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.melnetro.life.R
import com.melnetro.life.ui.EasyNavDest
import com.melnetro.life.ui.page.news.play.AndroidPlayerView
import com.melnetro.life.ui.theme.updateStatusBarColor
import com.melnetro.life.utils.bringIntoViewAfterImeAnimation
import com.melnetro.life.utils.rememberUrlPlayer
import com.melnetro.netmodule.net.model.CommentVo
import com.melnetro.netmodule.net.model.StyleVideo
import com.melnetro.netmodule.net.model.VideoDetailVO
import kotlin.Pair
import kotlin.jvm.internal.Ref
import unnamed.LogUtil
import unnamed.StatusBarBackground
import unnamed.TextPrimary
import unnamed.TextSecondary

@Composable
fun VideoInfoPage(
    viewModel: VideoInfoViewModel,
    back: () -> Unit,
    onZgSelected: (Pair<EasyNavDest, String>) -> Unit,
) {

    // observeAsState starts with no value, so list is null until the LiveData emits. The top and
    // bottom bars still get that null, and the body stays empty until a value arrives.
    val list = viewModel.videoDetailLive.observeAsState().value
    // This runs on every recomposition of the page, not only when the data changes.
    LogUtil.printLog("VideoInfoPage VideoDetailVO name :${list?.nickName}")
    val commentList = viewModel.commentsLive.observeAsState().value
    // rememberPagerState keeps the same state across recompositions. The Ref wraps it so the
    // bottom tab bar and the body pager get the same holder and stay in step.
    val pagerState = Ref.ObjectRef<PagerState>().apply { element = rememberPagerState() }
    // Enabling inset animations lets inset-driven layout, such as the comment field kept in view
    // above the keyboard, follow the keyboard animation.
    ProvideWindowInsets(windowInsetsAnimationsEnabled = true) {
        // This runs whenever this block recomposes, so the status bar colour is set again each
        // time.
        updateStatusBarColor(StatusBarBackground)
        Scaffold(
            topBar = {
                VideoInfoTopContent(list, back)()
            },
            bottomBar = {
                VideoInfoTabsContent(viewModel, pagerState, list)()
            },
            content = {
                list?.let { detail -> VideoInfoContent(pagerState, commentList, detail)(it) }
            }
        )
    }

}

/**
 * 推荐列表
 */
@Composable
internal fun renderVideoAdvice(video: StyleVideo) {
    // The row is a fixed 80dp tall. The 120x80dp cover fills the left side, and the title and
    // stats line sit to its right.
    ConstraintLayout(modifier = Modifier
        .padding(start = 16.dp, end = 16.dp)
        .background(color = Color.White, shape = RoundedCornerShape(topStart = 4.dp, bottomStart = 4.dp))
        .fillMaxWidth()
        .height(80.dp)
    ) {
        val (refImage, refTitle, refContent) = createRefs()
        AsyncImage(
            model = video.frontUrl,
            contentDescription = null,
            modifier = Modifier
                .size(120.dp, 80.dp)
                .clip(
                    RoundedCornerShape(topStart = 4.dp, bottomStart = 4.dp)
                )
                .constrainAs(refImage) {
                    this.alignToParentTopStart(0.dp, 0.dp)
                },
            contentScale = ContentScale.FillWidth,
        )

        Text(
            text = video.styleName,
            modifier = Modifier
                .padding(start = 12.dp, top = 12.dp)
                .constrainAs(refTitle) {
                    this.alignStartToRefEnd(refImage)
                },
            color = TextPrimary,
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium,
            letterSpacing = 0.sp,
            maxLines = 1
        )

        // For example, a watchCount of 12 gives "播放12" followed by two spaces and the creation
        // time. Anything past one line is cut off with an ellipsis.
        Text(
            text = "播放${video.watchCount}  ${video.createTime}",
            modifier = Modifier
                .padding(start = 12.dp, top = 18.dp)
                .constrainAs(refContent) {
                    this.alignBelowAndStartToRefEnd(refTitle, refImage)
                },
            color = TextSecondary,
            fontSize = 12.sp,
            letterSpacing = 0.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

@Composable
fun renderVideoDetailsPage(videoDetailVO: VideoDetailVO?) {

    // The same possibly-null detail goes to both item renderers. Each one gets a new wrapper
    // object on every composition of its item.
    LazyColumn(modifier = Modifier
        .background(Color(0xFFF5F5F5))) {
        item {
            VideoDetailsItem(videoDetailVO).run { renderDetails() }
        }
        item {
            RecommendStylesItem(videoDetailVO).run { renderRecommendStyles() }
        }
        item {
            // A 40dp blank item leaves space after the last real row at the end of the scroll.
            Spacer(modifier = Modifier.height(40.dp))
        }
    }
}


@Composable
internal fun renderTopVideo(videoPlayUrl: String = "", videoPlayCProurl: String = "", onLeftIcoSelected: () -> Unit = {}) {
    Column(modifier = Modifier
        .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The top padding equals the status bar height, so the bar sits just below the system
        // status bar. The title is deliberately blank.
        TopAppBar(modifier = Modifier
            .wrapContentWidth(Alignment.CenterHorizontally)
            .padding(top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()),
            title = {
                Text(text = "", fontSize = 18.sp, fontWeight = FontWeight.Medium)
            },
            navigationIcon = {
                Icon(modifier = Modifier
                    .padding(start = 10.dp)
                    .clickable { onLeftIcoSelected() },
                    painter = painterResource(id = R.drawable.ic_left),
                    contentDescription = null,
                    tint = TextPrimary
                )
            },
            elevation = 0.dp)
        Box(modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1.777f),
            contentAlignment = Alignment.TopStart) {
            val context = LocalContext.current
            // The player comes from the URL and context and is handed to AndroidPlayerView, which
            // shows it under the cover.
            val playerView = videoPlayUrl.rememberUrlPlayer(context)
            AndroidPlayerView(context, playerView)
            // showCover is remembered here, so once a tap sets it to false the cover stays hidden
            // while this Box is in composition.
            var showCover by remember { mutableStateOf(true) }
            // The cover is composed after the player view, so inside the Box it stacks on top and
            // hides the player until it is tapped.
            if (showCover) {
                Box(modifier = Modifier.matchParentSize()) {
                    AsyncImage(
                        model = videoPlayCProurl,
                        contentDescription = null,
                        modifier = Modifier
                            .matchParentSize()
                            .clickable {
                                // 点击封面开始播放并隐藏封面
                                if (!playerView.isPlaying) {
                                    // Whether prepare() and play() run depends on isPlaying; the cover below is
                                    // hidden on every click either way.
                                    playerView.prepare()
                                    playerView.play()
                                }
                                showCover = false
                            },
                    )
                    // The play icon is only a centred picture. Starting playback is handled by the
                    // cover's clickable.
                    Image(
                        painter = painterResource(id = R.drawable.ic_play_w),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.Center)
                    )
                }
            }
        }
    }
}

//bottom
@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun renderCommentTextField(textFieldValue : String, onZgSelected: (String) -> Unit, videoDetailVO: VideoDetailVO? = null, onBottomPostSelected: (String,Int) -> Unit = { _, _ -> }) {
    // The text is hoisted: the field shows textFieldValue and reports each edit through
    // onZgSelected. The caller must pass the new value back in, or typing has no visible effect.
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start) {
        // Modifier order matters here. The outer padding sets the margin, the rounded background
        // is drawn inside it, and the inner padding insets the text. Because height comes after
        // the inner padding, the pill is 34 + 2×5 = 44dp tall. weight(1f) gives the field whatever
        // row width the post button leaves.
        BasicTextField(modifier = Modifier
            .padding(start = 12.dp, top = 8.dp)
            .background(Color(0xFFF6F7F8), shape = RoundedCornerShape(100.dp))
            .padding(horizontal = 10.dp, vertical = 5.dp)
            .height(34.dp)
            .weight(1f)
            .bringIntoViewAfterImeAnimation(),
            value = textFieldValue,
            onValueChange = onZgSelected,
            textStyle = TextStyle(
                fontSize = 14.sp,
            ),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
            singleLine = true,
            decorationBox = {
                Box(modifier = Modifier.fillMaxWidth().height(28.dp),contentAlignment = Alignment.CenterStart){
                    // While the text is empty, the hint is drawn in place of the inner field. Once
                    // a character is entered, the real field it() replaces the hint.
                    if (textFieldValue.isEmpty()){
                        Text(
                            text = "留个评论吧~",
                            color = TextSecondary,
                            fontSize = 14.sp,
                            letterSpacing = 0.sp
                        )
                    }else{
                        it()
                    }
                }
            }
        )
        Text(
            modifier = Modifier
                .padding(horizontal = 10.dp)
                .clickable {
                    // Posting does nothing until the detail is loaded. It passes the current text
                    // as-is, so empty text is not filtered here, along with the detail's id.
                    videoDetailVO?.let {
                        onBottomPostSelected(textFieldValue,it.id)
                    }
                },
            text = "发布",
            color = Color(0xFFFD2A53),
            fontSize = 14.sp,
            letterSpacing = 0.sp
        )
    }
}

/**
 * 评论列表
 */
@Composable
fun renderCommentTab(itemsData: List<CommentVo>) {
    LazyColumn {
        // Rows are not given keys, so they are identified by position in the list.
        items(itemsData) { item ->
            renderCommentItem(item)
        }
    }
}

@Composable
fun renderCommentItem(data: CommentVo) {
    // The row has a 34dp round avatar at the start and the nickname beside it. The time is pinned
    // to the top end, the comment sits below the nickname, and a divider sits below the comment.
    ConstraintLayout(modifier = Modifier
        .fillMaxWidth()
        .padding(start = 16.dp, top = 16.dp)
    ) {
        val (refImg, refNickName, refComment, refTime, refDivider) = createRefs()

        AsyncImage(
            model = data.profilePicture,
            contentDescription = null,
            modifier = Modifier
                .size(34.dp)
                .clip(
                    RoundedCornerShape(50)
                )
                .constrainAs(refImg) {
                    this.alignToParentTopStart(0.dp, 0.dp)
                },
        )

        Text(
            text = data.nickName,
            modifier = Modifier
                .padding(start = 8.dp)
                .requiredWidthIn(max = 96.dp)
                .constrainAs(refNickName) {
                    this.alignStartToRefEnd(refImg)
                },
            color = Color(0xFF8A8A8A),
            fontSize = 13.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.sp,
            maxLines = 1
        )

        Text(
            text = data.createTime,
            modifier = Modifier
                .padding(start = 2.dp, top = 4.dp, end = 8.dp)
                .constrainAs(refTime) {
                    this.alignToParentTopEnd(0.dp, 0.dp)
                },
            color = TextSecondary,
            fontSize = 11.sp,
            letterSpacing = 0.sp,
            maxLines = 1
        )

        Text(
            text = data.comment,
            modifier = Modifier
                .padding(start = 8.dp, top = 4.dp, end = 50.dp)
                .constrainAs(refComment) {
                    this.alignBelowAndStartToRefEnd(refNickName, refImg)
                },
            color = TextPrimary,
            fontSize = 15.sp,
            letterSpacing = 0.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        // The divider starts after the avatar and below the comment, with 16dp above it,
        // separating this row from the next.
        Divider(modifier = Modifier
            .padding(start = 8.dp, top = 16.dp)
            .constrainAs(refDivider) {
                this.alignBelowAndStartToRefEnd(refComment, refImg)
            },
            color = Color(0xFFECECEC)
        )
    }
}
