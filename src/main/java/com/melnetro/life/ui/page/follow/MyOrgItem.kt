/*
 * Draws one org tile of a lazy row: a fixed-width column with the org's cropped avatar above its
 * one-line name. The class holds the layout values and the shared org list, and invoke composes
 * the tile for one index. Tapping the column runs MyOrgItemClick, which passes that org's dId to
 * onSelect.
 */
package com.melnetro.life.ui.page.follow

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.melnetro.life.utils.clickable
import com.melnetro.netmodule.net.model.Org

import kotlin.Unit

import unnamed.ThemeColors

/**
 * itemWidth is in dp. verticalHorizontalRatioFloat divides it to give the image aspect ratio, and
 * verticalHorizontalRatio is the clip shape.
 */
internal class MyOrgItem(
    private val itemWidth: Int,
    private val datas: List<Org>,
    private val onSelect: (String) -> Unit,
    private val verticalHorizontalRatioFloat: Int,
    private val verticalHorizontalRatio: Shape
) {
    /**
     * index must lie within datas, because datas[index] is read directly for the avatar, the name
     * and the click handler.
     */
    @Composable
    operator fun invoke(
        it: LazyItemScope,
        index: Int
    ): Unit {
        Column(
            modifier = Modifier
                .clickable(
                    false,
                    onClick = MyOrgItemClick(datas, index, onSelect)
                )
                .width(itemWidth.dp)
        ) {

            // The aspect ratio is itemWidth / verticalHorizontalRatioFloat. For example, 100 and
            // 75 give about 1.33, so a 100dp-wide image is about 75dp tall. The background uses a
            // 4dp rounded shape, but the clip uses the passed shape.
            AsyncImage(
                model = datas[index].avatar,
                contentScale = ContentScale.Crop,
                contentDescription = "圈子image",
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .background(
                        ThemeColors.imageBackground(),
                        RoundedCornerShape(4.dp)
                    )
                    .aspectRatio(
                        itemWidth.toFloat() / verticalHorizontalRatioFloat,
                        matchHeightConstraintsFirst = false
                    )
                    .clip(verticalHorizontalRatio)
            )

            // A null name shows as empty text, and a long name is cut to one line with an
            // ellipsis.
            Text(
                text = datas[index]?.name ?: "",
                fontSize = 13.sp,
                color = ThemeColors.textColor(),
                maxLines = 1,
                textAlign = TextAlign.Start,
                letterSpacing = 0.sp,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier
                    .width(itemWidth.dp)
                    .padding(top = 10.dp),
            )
        }
    }
}
