/*
 * Adds one lazy list item per record. Each item is a 76 dp wide column showing the record's
 * profile picture inside a gradient-bordered circle, with the nickname centered below it. The
 * caller supplies the LazyListScope, so populateRow must run inside a lazy row or column builder.
 */
package com.melnetro.life.ui.page.match

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.melnetro.netmodule.net.model.Record
import unnamed.ThemeColors

class RecordRow(private val records: List<Record>?) {

    fun populateRow(lazyRow: LazyListScope) {
        // A null list produces zero items, so the non-null assertions on records below are only
        // reached when the list exists.
        lazyRow.items(records?.size ?: 0) { index ->
            Column(
                modifier = Modifier
                    .width(76.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The border is a top-to-bottom gradient between two fixed colors on a fully
                // rounded shape, which draws a ring around the picture.
                Box(
                    modifier = Modifier
                        .border(
                            1.dp,
                            Brush.verticalGradient(listOf(Color(0xffff7a51), Color(0xffffdb5c))),
                            RoundedCornerShape(50)
                        )
                        .size(76.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Padding of 7 dp on each side plus the 62 dp image gives 7 + 62 + 7 = 76 dp,
                    // which matches the outer box.
                    AsyncImage(
                        model = records!![index].profilePicture,
                        contentDescription = null,
                        modifier = Modifier
                            .padding(7.dp)
                            .size(62.dp)
                            .clip(RoundedCornerShape(50)),
                        contentScale = ContentScale.Inside
                    )
                }
                Spacer(modifier = Modifier.height(10.dp))
                // Long nicknames are cut to one line with an ellipsis, so every label stays a
                // single line tall.
                Text(
                    text = records!![index].nickName,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    fontSize = 12.sp,
                    color = ThemeColors.textColor(),
                    fontWeight = FontWeight.Normal,
                    letterSpacing = 0.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
