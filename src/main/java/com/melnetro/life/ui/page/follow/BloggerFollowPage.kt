/*
 * Renders a page of followed bloggers from the view model's user state. It shows a spinner until
 * that state has a value, an error view for ErrorResult, and otherwise a lazy list. The list holds
 * a banner overlapped by a row of blogger avatars, an optional ad, then paged video items. Avatar,
 * ad and video taps all go to the one onClick callback as a destination-and-string pair.
 */
package com.melnetro.life.ui.page.follow

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.paging.compose.collectAsLazyPagingItems
import coil.compose.AsyncImage
import com.melnetro.life.R
import com.melnetro.life.ui.EasyNavDest
import com.melnetro.life.ui.components.ErrorOrEmptyView
import com.melnetro.life.ui.page.home.circle.AdView
import com.melnetro.life.ui.page.news.VideoNewsItem
import com.melnetro.life.utils.rememberUrlPlayer
import com.melnetro.netmodule.net.model.BloggerAttentions
import com.melnetro.netmodule.net.model.Org
import unnamed.ErrorResult
import unnamed.SuccessResult

@Composable
fun BloggerFollowPage(
    model: FollowViewModel = hiltViewModel(),
    onClick: (Pair<EasyNavDest, String>) -> Unit
) {
    val context = LocalContext.current
    // observeAsState yields null until the LiveData emits, and the when below treats that null as
    // loading.
    val userState by model.userLiveData.observeAsState()
    // The safe cast gives null for ErrorResult or any other non-success value, so only the success
    // case reaches the list with data.
    val user = userState as? SuccessResult<BloggerAttentions>

    // Paging items are collected whatever the user state is, so video pages can load while the
    // user data is still pending.
    val pagingItems = model.getVideoPages(3).collectAsLazyPagingItems()
    when (userState) {
        null -> CircularProgressIndicator()
        is ErrorResult -> ErrorOrEmptyView()
        else -> {
            // Returning here draws nothing when the success result carries no data, or when the
            // state is neither loading, error nor success.
            if (user?.data == null) return
            LazyColumn(Modifier.fillMaxSize()) {
                item {
                    // The negative spacing of 58 dp equals the avatar height, so the avatar row is
                    // pulled up to sit over the bottom edge of the banner.
                    Column(
                        verticalArrangement = Arrangement.spacedBy((-58).dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The aspect ratio keeps the banner slightly wider than tall; a 360 dp
                        // wide screen gives a banner about 334 dp high.
                        AsyncImage(
                            modifier = Modifier
                                .fillMaxWidth()
                                .aspectRatio(1.0775862f)
                                .background(Color.DarkGray),
                            model = user.data.bannerUrl,
                            contentScale = ContentScale.FillBounds,
                            contentDescription = null,
                        )
                        // A corner radius of 29 dp is half of the 58 dp item size, so each avatar
                        // is drawn as a circle.
                        MyOrg(
                            title = stringResource(R.string.blogger_follow),
                            list = user.data.myBloggerListVO.myBloggerList.map {
                                // Ids are turned into strings because Org and the click payload
                                // both carry strings.
                                Org(
                                    it.id.toString(),
                                    it.nickName,
                                    it.profilePicture
                                )
                            },
                            itemHeight = 58,
                            itemWidth = 58,
                            shape = RoundedCornerShape(29.dp)
                        ) {
                            // An empty string from MyOrg opens the blogger list; any other string
                            // is passed on with the blogger info destination.
                            val dest =
                                if (it.isEmpty()) EasyNavDest.BloggerList else EasyNavDest.BloggerInfo
                            onClick(dest to it)
                        }
                    }
                    Spacer(Modifier.height(28.dp))
                }
                item {
                    // The not-null assertion on the next line depends on this check, and the ad
                    // with its spacer is skipped when the URL is null or empty.
                    if (!user.data.capsuleUrl.isNullOrEmpty()) {
                        AdView(adUrl = user.data.capsuleUrl!!, url = user.data.capsuleLinks, onZgSelected = onClick)
                        Spacer(Modifier.height(28.dp))
                    }
                }
                items(pagingItems.itemCount) {
                    // Reading an index from pagingItems lets Paging load further pages as the list
                    // scrolls, and null marks an item not yet loaded.
                    val item = pagingItems[it]
                    if (item != null) {
                        VideoNewsItem(item.url.rememberUrlPlayer(context), item, onClick)
                    }

                }
            }

        }
    }
}
