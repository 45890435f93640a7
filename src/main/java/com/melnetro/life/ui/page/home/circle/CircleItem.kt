/*
 * Renders one home section that pairs a circle banner with a paged rank banner, both drawn from a
 * single HomeCircleDetail. render hands two content lambdas and a trailing indicator block to
 * CirclesNdRanks. The same pagerState drives both RankBannerWithViewPager and
 * HorizontalPagerIndicator, so the dots follow the visible page. Taps from either banner leave
 * through onNavigate as a destination and argument pair.
 */
package com.melnetro.life.ui.page.home.circle

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.PagerState
import com.melnetro.life.ui.EasyNavDest
import com.melnetro.netmodule.net.model.CircleBrief
import com.melnetro.netmodule.net.model.HomeCircleDetail
import unnamed.ThemeColors

@ExperimentalPagerApi
internal class CircleItem(
    private val index: Int, private val detail: HomeCircleDetail,
    private val rankPosition: Int,
    private val onNavigate: (Pair<EasyNavDest, String>) -> Unit,
    private val bannerIndex: Int,
    private val enabled: Boolean,
    private val pagerState: PagerState,
) {
    @Composable
    fun render(item: LazyItemScope) {
        // A null bannerUrl becomes an empty string, so CirclesNdRanks is never given null here.
        CirclesNdRanks(
            index,
            detail.bannerUrl ?: "",
            rankPosition,
            {
                // With exactly two circles a placeholder entry is appended
                val circleBriefList =
                    if (detail.circleBriefList.size == 2) {
                        // A fresh list is built instead of adding to detail.circleBriefList, so
                        // the detail's own list is left unchanged. Two circles become three
                        // entries, and the added one carries -1 as its last field.
                        ArrayList<CircleBrief>().apply {
                            addAll(detail.circleBriefList)
                            add(
                                CircleBrief(
                                    "领域展开中",
                                    "领域展开中",
                                    "",
                                    "https://img.cdn.example/prod/img/system/circle/8073b9f4883111eda7c500163e2eddc2.png",
                                    -1
                                )
                            )
                        }
                    } else {
                        detail.circleBriefList
                    }
                CircleBanner(circleBriefList) {
                    // The argument joins bannerIndex and the tapped value with a comma, so
                    // bannerIndex 2 and a value of 5 give "2,5".
                    onNavigate.invoke(EasyNavDest.CircleInfo to "$bannerIndex,$it")
                }
            },
            {
                RankBannerWithViewPager(enabled, bannerIndex, detail.focusList, pagerState, onNavigate)
            }
        ) {
            // The indicator appears only with two or more focus pages, and a single page or an
            // empty list shows none.
            if (detail.focusList.size > 1) {
                HorizontalPagerIndicator(
                    pagerState,
                    Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = 16.dp),
                    activeColor = ThemeColors.primaryColor(),
                    inactiveColor = ThemeColors.primaryColor().copy(
                        alpha = 0.3f
                    ),
                    spacing = 4.dp,
                    indicatorWidth = 6.dp,
                    indicatorHeight = 4.dp,
                    indicatorShape = RoundedCornerShape(4.dp)
                )
            }
        }
    }
}
