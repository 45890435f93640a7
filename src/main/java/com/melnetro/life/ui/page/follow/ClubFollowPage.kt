/*
 * Renders the followed-clubs screen from the view model's `clubLiveData`: a spinner until a value
 * arrives, an error view on `ErrorResult`, and for a `SuccessResult` a `LazyColumn` of four items.
 * Those items are a banner with the followed-club strip, ranked club boxes, an optional ad capsule
 * and up to three activities. Every tap leaves through `onZgSelected` as a pair of destination and
 * string argument, with an empty string where the destination takes none. `OtherClubBox` draws one
 * ranked list, and `OtherClubs` places up to two of them in a horizontally scrolling row.
 */
package com.melnetro.life.ui.page.follow

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.google.gson.Gson as JsonConverter
import com.google.gson.JsonArray as JsonArrayResult
import com.melnetro.life.R
import com.melnetro.life.ui.EasyNavDest
import com.melnetro.life.ui.components.ErrorOrEmptyView
import com.melnetro.life.ui.components.boxWithDrawableBg
import com.melnetro.life.ui.page.home.circle.AdView
import com.melnetro.life.ui.page.webview.encodeUrl
import com.melnetro.life.utils.clickable
import com.melnetro.netmodule.net.model.ActivityVo
import com.melnetro.netmodule.net.model.CircleCommunityListVO
import com.melnetro.netmodule.net.model.ClubAttentions
import com.melnetro.netmodule.net.model.Community
import com.melnetro.netmodule.net.model.Org
import kotlin.Pair
import unnamed.AppTheme
import unnamed.ErrorResult
import unnamed.SuccessResult
import unnamed.ThemeColors
import unnamed.WebUrls

@Composable
fun ClubFollowPage(
    model: FollowViewModel = hiltViewModel(),
    onZgSelected: (Pair<EasyNavDest, String>) -> Unit,
) {
    // `observeAsState` yields null until the LiveData first emits, which the null branch below
    // treats as loading.
    val clubAttentions by model.clubLiveData.observeAsState()
    // Null for any state that is not a `SuccessResult`, so the content branch needs no further
    // cast.
    val value2 = (clubAttentions as? SuccessResult<ClubAttentions>)?.data

    // A state that is neither null nor `ErrorResult` still renders nothing unless it is a
    // `SuccessResult` with non-null data.
    if(clubAttentions == null) {
        CircularProgressIndicator()
    } else if(clubAttentions is ErrorResult){
        ErrorOrEmptyView()
    } else {
        value2?.let { value ->
            LazyColumn {
                item {
                    Column(
                        horizontalAlignment = Alignment.Start,
                        verticalArrangement = Arrangement.spacedBy((-58).dp),
                    ) {
                        // The aspect ratio fixes height from width; at 360dp wide the banner is
                        // about 334dp tall (360 / 1.0775862).
                        AsyncImage(
                            model = value.bannerUrl,
                            null,
                            Modifier
                                .fillMaxWidth()
                                .aspectRatio(1.0775862f)
                                .background(Color.DarkGray),
                            contentScale = ContentScale.FillBounds
                        )

                        // Each followed community becomes an `Org` with its numeric id converted
                        // to a string, shown as 58x58 tiles with 4dp corners.
                        MyOrg(
                            stringResource(R.string.associations_follow),
                            value.myCommunityListVO.myCommunityVOS.map { bean ->
                                Org(
                                    bean.id.toString(),
                                    bean.communityName,
                                    bean.communityPortraitUrl
                                )
                            },
                            itemHeight = 58, itemWidth = 58,
                            shape = RoundedCornerShape(4.dp)
                        ) { id ->
                            onZgSelected(if (id.isEmpty()) EasyNavDest.ClubList to id else EasyNavDest.ClubInfo to id)
                        }
                    }

                    // Sits inside the first item, so the gap scrolls together with the banner.
                    Spacer(modifier = Modifier.height(28.dp))
                }
                item {
                    // With no entries, this item emits nothing, including its spacer.
                    if (value.circleCommunityVO.isNotEmpty()) {
                        // A single entry gets one full box with its own background and 16dp side
                        // padding; two or more go to the scrolling row.
                        if (value.circleCommunityVO.size == 1) {
                            OtherClubBox(
                                value.circleCommunityVO[0],
                                R.mipmap.remen_beijing_two,
                                "热门社团",
                                R.drawable.ic_club_hot,
                                Modifier.padding(horizontal = 16.dp),
                                {
                                    // The club list destination takes no argument, so an empty
                                    // string is sent.
                                    onZgSelected(EasyNavDest.ClubList to "")
                                }) {
                                onZgSelected(EasyNavDest.ClubInfo to it.id.toString())
                            }
                        } else {
                            // `OtherClubs` already builds the destination pairs, so they are
                            // forwarded unchanged.
                            OtherClubs(value.circleCommunityVO) {
                                onZgSelected(it)
                            }
                        }

                        Spacer(modifier = Modifier.height(28.dp))
                    }
                }

                item {
                    // 广告
                    value.capsuleUrl?.let {
                        AdView(it, value.capsuleLinks) {
                            onZgSelected(it)
                        }

                        Spacer(modifier = Modifier.height(28.dp))
                    }
                }

                item {
                    // 社团活动
                    (value.activityList as? JsonArrayResult)?.let { jsonArray ->
                        MyActivities(
                            "关注社团活动",
                            JsonConverter().fromJson(jsonArray, Array<ActivityVo>::class.java).toMutableList().take(3),
                            onMoreClick = {
                                onZgSelected(EasyNavDest.ActivityList to "")
                            },
                            onZgSelected = onZgSelected,
                            bottomButtons = {
                                ShadowButtons(onFirstClick = {
                                    onZgSelected(EasyNavDest.MatchPager to "")
                                }) {
                                    // The URL from `WebUrls` goes through `encodeUrl` before it
                                    // becomes the web page destination's string argument.
                                    onZgSelected(EasyNavDest.WebViewPage to WebUrls.instance.url().encodeUrl())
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
 * Draws a ranked club list on a drawable background. Tapping the title row calls `moreClubs`, and
 * tapping a community row passes that `Community` to `onClick`. The default modifier fills the
 * width with 10dp side padding, and the single-entry caller replaces it with 16dp padding only.
 */
@Composable
fun OtherClubBox(mCircleCommunityVO: CircleCommunityListVO, bgRes: Int, title: String, iconRes: Int, modifier: Modifier = Modifier
    .fillMaxWidth()
    .padding(horizontal = 10.dp), moreClubs: () -> Unit, onClick: (Community) -> Unit) {
    return boxWithDrawableBg(
        bgRes,
        modifier,
        ContentScale.FillBounds
    ) { ->
        Column(Modifier.fillMaxWidth()) {
            TitleIconNdMore(title, iconRes, Modifier
                .fillMaxWidth()
                .padding(top = 20.dp, start = 16.dp, end = 16.dp, bottom = 16.dp)
                .clickable {
                    moreClubs.invoke()
                })

            mCircleCommunityVO.communityList.forEachIndexed { index, community ->
                val rankIconResId = when (index % 3) {
                    0 -> R.drawable.ic_club_rank_1
                    1 -> R.drawable.ic_club_rank_2
                    else -> R.drawable.ic_club_rank_3
                }

                Row(Modifier
                    .padding(start = 16.dp)
                    .clickable {
                        onClick.invoke(community)
                    }, verticalAlignment = Alignment.CenterVertically) {
                    // The badge is drawn after the portrait in a `TopStart` box, so it sits on top
                    // of the image's top-left corner.
                    Box(contentAlignment = Alignment.TopStart) {
                        AsyncImage(
                            model = community.communityPortraitUrl, null, Modifier
                                .size(48.dp)
                                .background(
                                    ThemeColors.background(),
                                    RoundedCornerShape(4.dp)
                                )
                        )

                        Image(
                            painter = painterResource(id = rankIconResId),
                            contentDescription = "rankIcon"
                        )
                    }
                    Column(
                        modifier = Modifier.padding(horizontal = 12.dp, vertical = 7.dp)
                    ) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(
                                text = community.communityName,
                                modifier = Modifier.padding(end = 6.dp),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                color = AppTheme.colors.text,
                                fontSize = 14.sp,
                                letterSpacing = 0.sp
                            )
                        }
                    }
                }

                // The gap goes only between rows, never after the last one, so three communities
                // get two spacers. The closing 20dp spacer handles the bottom edge.
                if (index != mCircleCommunityVO.communityList.size - 1) {
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }

            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}

/**
 * Lays out up to two `OtherClubBox` panels side by side in a horizontal scroll. The first entry,
 * shown as hot clubs, opens club details on row taps. The second entry, shown as nearby clubs,
 * wires only the title row to the club list.
 */
@Composable
@Deprecated("用 horizontalPager 重写")
fun OtherClubs(list: List<CircleCommunityListVO> = listOf(), onZgSelected: (Pair<EasyNavDest, String>) -> Unit) {
    // Remembered so the scroll offset survives recomposition.
    val horizontalScrollState = rememberScrollState()

    // 热门社团和附近社团
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.Transparent)
            .padding(horizontal = 10.dp)
            .horizontalScroll(horizontalScrollState), verticalAlignment = Alignment.Top
    ) {

        // hot
        if(list.isNotEmpty() && list[0].communityList.isNotEmpty()) {
            // Shown only when the first entry has at least one community; otherwise the nearby
            // box, if present, starts the row.
            OtherClubBox(list[0],
                R.mipmap.remen_beijing,
                "热门社团",
                R.drawable.ic_club_hot,
                moreClubs = {
                    onZgSelected(EasyNavDest.ClubList to "")
                },
                onClick = {
                    onZgSelected(EasyNavDest.ClubInfo to it.id.toString())
                })
        }

        // nearby
        if(list.size > 1) {
            // Appears whenever a second entry exists, even if its community list is empty, in
            // which case only the title and bottom spacing are drawn.
            OtherClubBox(
                list[1],
                R.mipmap.fujin_beijing,
                "附近社团",
                R.drawable.ic_club_nearby,
                moreClubs = { onZgSelected(EasyNavDest.ClubList to "") },
            ) { }
        }
    }
}
