/*
 * Shows a one-line news ticker: an icon beside the current news title, which rotates every five
 * seconds with a vertical slide and opens that item's web page when tapped. currentIndex is the
 * only state here; the timer effect writes it and the animated text keys its transition on it. A
 * tap sends the web view destination and the encoded news URL to onZgSelected instead of
 * navigating from here.
 */
package com.melnetro.life.ui.page.home.circle

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.with
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.melnetro.life.R
import com.melnetro.life.ui.EasyNavDest
import com.melnetro.life.ui.page.webview.encodeUrl
import com.melnetro.life.utils.clickable
import com.melnetro.netmodule.net.model.CircleNews
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AppTheme
import unnamed.WebUrls

@OptIn(ExperimentalAnimationApi::class)
@Composable
fun OnlineNews(
    enabled: Boolean = true,
    news: List<CircleNews>,
    onZgSelected: (Pair<EasyNavDest, String>) -> Unit,
) {
    val scope = rememberCoroutineScope()
    // Index into news of the shown title; it starts at 0, so news needs at least one entry on
    // first render.
    val currentIndex = remember { mutableStateOf(0) }

    // Keying on currentIndex restarts this effect after every change, so each advance schedules
    // the next one.
    LaunchedEffect(currentIndex.value, block = {
        scope.launch {
            // 每 5 秒切换到下一条，末尾回到第一条
            delay(5000)
            // With three items the index runs 0, 1, 2, then back to 0; with one item it is set to
            // 0 again, which leaves the key unchanged and so ends the cycling.
            if (currentIndex.value == news.size - 1) {
                currentIndex.value = 0
            } else {
                currentIndex.value++
            }
        }
    })

    Column(
        modifier = Modifier.padding(16.dp, 28.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().background(color = MaterialTheme.colors.onSecondary).wrapContentHeight(
                Alignment.CenterVertically
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_notification_ad),
                contentDescription = null,
                modifier = Modifier.padding(start = 24.dp, top = 6.dp, end = 12.dp, bottom = 5.dp),
                tint = MaterialTheme.colors.onBackground,
            )
            // The incoming title slides up from one full height below while the outgoing one
            // slides up by its height and fades.
            AnimatedContent(
                targetState = currentIndex.value,
                transitionSpec = {
                    slideInVertically { height -> height } with
                            slideOutVertically { height -> -height } + fadeOut()
                }
            ) {
                // Reads the animated state it rather than currentIndex.value, so both titles shown
                // mid-transition keep their own text and click target.
                Text(
                    text = news[it].newsTitle,
                    color = AppTheme.colors.zg,
                    fontSize = 14.sp,
                    modifier = Modifier.fillMaxHeight(1f).weight(1f).align(Alignment.CenterVertically).clickable {
                        onZgSelected(
                            EasyNavDest.WebViewPage to (
                                WebUrls.newsUrl(news[it].newsId)
                            ).encodeUrl()
                        )
                    },
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
    }
}
