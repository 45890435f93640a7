/*
 * Lays out a video detail header inside a ConstraintLayoutScope that the caller supplies. The
 * header has an avatar and a nickname at the top, an outlined button at the top end, then a title,
 * a stats line, label chips, a divider and a row of praise, collect and share counts, each linked
 * below the one before it. Each invocation resets the scope, creates fresh references and
 * constraints, and compares the scope's helpers hash before and after so it can notify the caller
 * through onHelpersChanged. Null fields in vo fall back to empty text or zero. The suppressed
 * visibility errors let this file use the scope's reset and helpersHashCode.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.melnetro.life.ui.page.news

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import coil.compose.AsyncImage
import com.melnetro.life.R
import com.melnetro.netmodule.net.model.VideoDetailVO
import unnamed.ThemeColors

/**
 * Adds children to a scope it does not own, so the caller must run this within that scope's layout
 * and keep the scope across invocations for the hash comparison to mean anything.
 */
class VideoDetailsConstraintContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val vo: VideoDetailVO?) {

    /**
     * As an invoke operator, an instance is called like a composable function, for example
     * VideoDetailsConstraintContent(scope, callback, vo)().
     */
    @Composable
    operator fun invoke() {
        // Captures the hash before reset so the check at the end can tell whether this pass left
        // the scope with different helpers.
        val helpersHashCode = scope.helpersHashCode
        // Reset comes before createRefs, so references from an earlier composition are not carried
        // into this pass.
        scope.reset()
        with(scope) {
            // The third reference is created but never constrained.
            val (refAvatar,
                refName,
                refSpare,
                refInfoButton,
                refVideoTitle,
                refStatsRow,
                refLabelTags,
                refDivider,
                refMenuRow
            ) = createRefs()

            // Pinned to the parent's top-start corner. The 50 percent corner radius on a 34dp
            // square gives a circle.
            AsyncImage(
                modifier = Modifier
                    .size(34.dp)
                    .clip(RoundedCornerShape(50))
                    .constrainAs(refAvatar) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    },
                contentDescription = null,
                model = vo?.profilePicture ?: ""
            )
            // Linked only horizontally, after the avatar; it has no vertical link. The 96dp cap
            // applies to the text inside the 8dp start padding.
            Text(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .requiredWidthIn(max = 96.dp)
                    .constrainAs(refName) {
                        start.linkTo(refAvatar.end)
                    },
                text = vo?.nickName ?: "",
                color = ThemeColors.primary(),
                fontSize = 15.sp,
                letterSpacing = 0.sp,
                fontWeight = FontWeight.Medium,
                maxLines = 1
            )

            // The 59dp by 26dp minimums are required sizes, so the parent's constraints cannot
            // shrink the button below them.
            OutlinedButton(
                onClick = {},
                modifier = Modifier
                    .requiredWidthIn(min = 59.dp)
                    .requiredHeightIn(min = 26.dp)
                    .padding(start = 2.dp, top = 4.dp, end = 8.dp)
                    .constrainAs(refInfoButton) {
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                    },
                content = {}
            )

            // Starts 18dp below the avatar's bottom edge, not the name's, so a long nickname does
            // not move it. It is clipped to two lines with an ellipsis.
            Text(
                modifier = Modifier
                    .padding(top = 18.dp)
                    .constrainAs(refVideoTitle) {
                        start.linkTo(parent.start)
                        top.linkTo(refAvatar.bottom)
                    },
                text = vo?.styleName ?: "",
                color = ThemeColors.primary(),
                fontSize = 16.sp,
                letterSpacing = 0.sp,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
            // For watchCount 120 and createTime "t" this shows "播放120 | t". A null vo shows "播放0 |
            // ".
            Text(
                modifier = Modifier
                    .padding(top = 4.dp)
                    .constrainAs(refStatsRow) {
                        start.linkTo(parent.start)
                        top.linkTo(refVideoTitle.bottom)
                    },
                text = "播放${vo?.watchCount ?: 0} | ${vo?.createTime ?: ""}",
                color = ThemeColors.secondary(),
                fontSize = 12.sp,
                letterSpacing = 0.sp,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )

            // Lays out the label chips left to right, 19dp below the stats line.
            Row(
                modifier = Modifier
                    .padding(top = 19.dp)
                    .constrainAs(refLabelTags) {
                        start.linkTo(parent.start)
                        top.linkTo(refStatsRow.bottom)
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // A null vo or null labelList leaves the row empty, but it still holds its place
                // in the chain for the divider.
                vo?.labelList?.forEachIndexed { index, videoLabel ->
                    Text(
                        modifier = Modifier
                            .background(
                                color = Color(0xFFEBEDF0),
                                shape = RoundedCornerShape(4.dp)
                            )
                            .padding(start = 8.dp, end = 8.dp, top = 3.dp, bottom = 4.dp),
                        text = videoLabel.labelName,
                        color = ThemeColors.primary(),
                        fontSize = 12.sp,
                        letterSpacing = 0.sp,
                        fontWeight = FontWeight.Normal,
                    )

                    // The 6dp gap is skipped only after index 2. With three labels, gaps follow
                    // the first two chips. With five, the third chip has no gap after it, while
                    // the fourth and fifth do.
                    if (index != 2) {
                        Spacer(modifier = Modifier.width(6.dp))
                    }
                }
            }

            // Hangs off the label row's bottom, so its position depends on whether any chips were
            // drawn.
            Divider(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .constrainAs(refDivider) {
                        start.linkTo(parent.start)
                        top.linkTo(refLabelTags.bottom)
                    },
                color = Color(0xFFECECEC),
            )

            // Fills the width so that SpaceBetween can push the three groups to the start, the
            // centre and the end.
            Row(
                modifier = Modifier
                    .padding(horizontal = 14.dp, vertical = 12.dp)
                    .fillMaxWidth()
                    .constrainAs(refMenuRow) {
                        start.linkTo(parent.start)
                        top.linkTo(refDivider.bottom)
                    },
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                // Each pair holds a drawable id and its count text. A null count becomes "0", and
                // share always has empty text.
                val items = arrayOf(
                    R.drawable.ic_heart_zan to (vo?.praiseCount ?: 0).toString(),
                    R.drawable.ic_favorite_collect to (vo?.collectCount ?: 0).toString(),
                    R.drawable.ic_share to ""
                )
                items.forEach { item ->
                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            painter = painterResource(id = item.first),
                            contentDescription = null,
                            tint = ThemeColors.primary(),
                        )
                        // Each group has a fixed 5dp gap between the icon and the count, even when
                        // the count is empty.
                        Spacer(modifier = Modifier.width(5.dp))
                        Text(
                            text = item.second,
                            color = ThemeColors.primary(),
                            fontSize = 12.sp,
                            letterSpacing = 0.sp,
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                }
            }
        }

        // Calls the callback only when this pass changed the helpers hash. An unchanged hash means
        // no call.
        if (scope.helpersHashCode != helpersHashCode) {
            onHelpersChanged.invoke()
        }
    }
}
