/*
 * Renders the bottom bar of the video info page, chosen by the pager's current page. Page 1 shows
 * a comment text field that posts through the view model's comment method. Other pages show two
 * shadow buttons, one to follow the circle and one to join its group chat. The comment text lives
 * in remembered state and is cleared whenever the view model's focusStateLive holds true.
 */
package com.melnetro.life.ui.page.news

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.melnetro.life.R
import com.melnetro.life.ui.page.follow.ShadowButtons
import com.melnetro.netmodule.net.model.VideoDetailVO

import kotlin.jvm.internal.Ref

import unnamed.ChatNavigator
import unnamed.LogUtil

class VideoInfoTabsContent(
    private val model: VideoInfoViewModel,
    private val pagerState: Ref.ObjectRef<PagerState>,
    private val vo: VideoDetailVO?
) {

    @OptIn(ExperimentalPagerApi::class)
    @Composable
    operator fun invoke() {
        // Destructured so the local copy and the stored state can each be set.
        var (commentText, setCommentText) = remember { mutableStateOf("") }
        val commentResult = model.focusStateLive.observeAsState()
        // While the observed value stays true, every recomposition clears the text again.
        if (commentResult.value == true) {
            LogUtil.log("commentResult value:${commentResult.value}")
            // The text is cleared both in this composition and in the remembered state
            commentText = ""
            setCommentText("")
        }
        // Index 1 gets the comment field; every other index, including 0, gets the buttons.
        if (pagerState.element.currentPage == 1) {
            renderCommentTextField(
                commentText,
                setCommentText,
                vo
            ) { s, aty ->
                model.comment(s, aty)
            }
        } else {
            val mod = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 10.dp)
                .wrapContentHeight()
                .navigationBarsPadding()
                .imePadding()
            ShadowButtons(
                arrayOf(
                    R.drawable.ic_join_circle to stringResource(id = R.string.text_join_circle),
                    R.drawable.ic_join_chat to stringResource(id = R.string.text_join_chat)
                ),
                modifier = mod,
                onFirstClick = {
                    vo?.let {
                        // Passes the literal 1 plus the circle's id, name and current attention
                        // flag; nothing happens when the detail is null.
                        model.focusCircle(1, it.circleId, it.circleName, it.isAttention)
                    }
                }
            ) {
                vo?.let {
                    // The second button opens the circle's group chat; it does nothing when the
                    // detail is null.
                    ChatNavigator.joinGroup2(it.groupId, it.circleName)
                }
            }
        }
    }
}
