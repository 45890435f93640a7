/*
 * Builds the follows screen and a set of reusable header and button rows. FollowsPage stacks a
 * status-bar spacer, a tab row and a horizontal pager in one column. The tab row and the pager
 * share one pager state, and both are sized from the FollowCategory values. Each page asks the
 * view model to load data for its own index, then draws one of three sub-pages chosen by that
 * index. The other composables are stateless: they draw headings, a two-button row and "more" rows
 * from their arguments and report taps through callbacks.
 */
package com.melnetro.life.ui.page.follow

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.google.accompanist.insets.statusBarsHeight
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.rememberPagerState
import com.melnetro.life.R
import com.melnetro.life.ui.EasyNavDest
import com.melnetro.life.ui.components.ZgHorizontalPager
import com.melnetro.life.ui.components.ZgTabRowByPager
import com.melnetro.life.ui.page.home.circle.FollowCategory
import com.melnetro.life.ui.theme.ZgTheme
import com.melnetro.life.utils.clickable

import unnamed.AppTheme
import unnamed.Logger
import unnamed.PaddingProvider
import unnamed.ThemeColors

val ContentPadding = 20.dp

/**
 * 关注页，按 [FollowCategory] 分页
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun FollowsPage(
    viewModel: FollowViewModel,
    onClick: (Pair<EasyNavDest, String>) -> Unit
) {

    // The call sits directly in the composable body, so it runs on every recomposition of
    // FollowsPage, not just once.
    Logger.log("FollowsPage")
    ZgTheme {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // This one state object goes to both the tab row and the pager, so tabs and pages
            // follow the same current page.
            val state = rememberPagerState()
            Spacer(
                Modifier.statusBarsHeight()
            )

            // Titles follow the declaration order of FollowCategory, so that order must match the
            // page indexes handled in the when below. stringResource can be called inside map
            // because map is inline and runs within the composable scope.
            val titles = FollowCategory.values()
                .map {
                    stringResource(id = it.stringRes)
                }
            ZgTabRowByPager(
                pagerState = state,
                stringResList = titles,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.Transparent)
                    .padding(
                        start = PaddingProvider.tabRowStartPadding,
                        top = PaddingProvider.tabRowTopPadding,
                        end = PaddingProvider.tabRowEndPadding
                    )
                    .height(PaddingProvider.init36dp)
            )

            // The page count is the number of categories; any page index without a branch in the
            // when below shows an empty page.
            val pageRange = FollowCategory.values().size
            /**
             * 分页内容
             */

            ZgHorizontalPager(
                state = state,
                pageCount = pageRange
            ) {
                // Keyed on Unit, the effect runs once each time a page's content enters
                // composition, passing that page's index, for example 1 for the second page.
                LaunchedEffect(Unit) {
                    viewModel.loadFollowData(it)
                }

                // Index 0 shows circles, 1 bloggers and 2 clubs, which assumes the categories are
                // declared in that order.
                when (it) {
                    0 -> {
                        CircleFollowPage(viewModel, onClick)
                    }
                    1 -> {
                        BloggerFollowPage(viewModel, onClick)
                    }
                    2 -> {
                        ClubFollowPage(viewModel, onClick)
                    }
                }
            }
        }
    }
}

/**
 * The default labels are resolved from string resources inside the default argument, which works
 * because the function is composable.
 */
@Composable
fun ShadowButtons(
    data: Array<Pair<Int, String>> = arrayOf(
        R.mipmap.icon_pipei to stringResource(id = R.string.text_match),
        R.mipmap.icon_zuju to stringResource(id = R.string.circle_group_games),
    ),
    modifier: Modifier = Modifier
        .fillMaxWidth(1f)
        .wrapContentHeight(),
    onFirstClick: () -> Unit = {},
    onSecondClick: () -> Unit = {},
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Only index 0 is special: it calls onFirstClick, and every other index calls
        // onSecondClick. The 29 dp gap appears only before index 1, so a third entry would also
        // call onSecondClick and have no gap before it.
        data.forEachIndexed { index, pair ->
            if (index == 1) {
                Spacer(modifier = Modifier.width(29.dp))
            }
            // Each button takes weight 1f, so the buttons split the row width equally after the
            // gap.
            OutlinedButton(
                onClick = if (index == 0) onFirstClick else onSecondClick,
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .weight(1f),
                shape = RoundedCornerShape(8.dp),
                border = BorderStroke(1.dp, Color(0xFFDEDEDE)),
                colors = ButtonDefaults.outlinedButtonColors(
                    backgroundColor = Color.White,
                    contentColor = ThemeColors.buttonTextColor()
                )
            ) {
                // Each button's content is the icon, an 8 dp gap, then the label, all centred
                // vertically.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                ) {
                    Image(
                        painter = painterResource(id = pair.first),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.CenterVertically)
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = pair.second,
                        color = ThemeColors.buttonTextColor(),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        }
    }
}

/**
 * Plain section heading drawn in the theme's text colour at 16 sp, semibold.
 */
@Composable
fun Title(
    text: String = "参与的话题",
    modifier: Modifier = Modifier,
) {
    Text(
        text = text,
        modifier = modifier,
        color = AppTheme.colors().textColor(),
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold
    )
}

/**
 * Heading row with a leading icon and a trailing arrow. The optional more content is placed
 * directly after the text, before the flexible spacer, so it sits next to the title and not at the
 * far end. The row is not clickable itself.
 */
@Composable
fun TitleIconNdMore(
    text: String = "参与的话题",
    drawable: Int = R.drawable.ic_huanti_title,
    modifier: Modifier = Modifier
        .padding(
            start = 16.dp,
            end = 16.dp,
            top = 20.dp,
            bottom = 16.dp
        ),
    more: (@Composable () -> Unit)? = null
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .defaultMinSize(minWidth = 238.dp)
            .fillMaxWidth(1f)
    ) {
        Image(
            painter = painterResource(id = drawable),
            contentDescription = "ic_huanti_title",
            contentScale = ContentScale.Inside
        )
        Spacer(modifier = Modifier.width(6.dp))
        // The explicit size and weight override those in the subtitle1 style, so the style only
        // supplies its other attributes.
        Text(
            text = text,
            color = AppTheme.colors().textColor(),
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.subtitle1
        )
        more?.invoke()
        // With weight 1f this spacer takes all leftover width, which pushes the arrow image to the
        // end of the row.
        Spacer(
            modifier = Modifier
                .height(5.dp)
                .weight(1f)
        )
        Image(
            painter = painterResource(id = R.drawable.ic_rank_more),
            contentDescription = null
        )
    }
}

/**
 * Unlike TitleIconNdMore, this row is clickable as a whole: a tap anywhere on the text, the gap or
 * the arrow calls onMore.
 */
@Composable
fun TitleNdMore(
    text: String = "参与的话题",
    modifier: Modifier = Modifier
        .padding(
            start = 16.dp,
            end = 16.dp,
            top = 20.dp,
            bottom = 16.dp
        ),
    onMore: () -> Unit,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .fillMaxWidth(1f)
            .clickable {
                onMore()
            }
    ) {
        Text(
            text = text,
            color = AppTheme.colors().textColor(),
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold
        )
        // A zero-height, weight 1f spacer fills the free width so the arrow sits at the right
        // edge.
        Spacer(
            modifier = Modifier
                .height(0.dp)
                .weight(1f)
        )
        Image(
            painter = painterResource(id = R.drawable.ic_rank_more),
            contentDescription = null
        )
    }
}
