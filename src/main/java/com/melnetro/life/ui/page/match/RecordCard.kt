/*
 * Renders one record inside a lazy list item as a swipeable image pager, preceded by a 10 dp
 * spacer. The image list is built from the record's profile picture plus any strings parsed out of
 * its JSON image array. Each page loads one entry, cropped to a fixed aspect ratio.
 */
package com.melnetro.life.ui.page.match

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.melnetro.netmodule.net.model.Record
import com.google.gson.Gson as JsonConverter
import com.google.gson.JsonArray as ApplyJoinList
import unnamed.ThemeColors

class RecordCard(private val record: Record) {

    @OptIn(ExperimentalPagerApi::class)
    @Composable
    fun LazyItemScope.renderRecordCard() {
        Spacer(modifier = Modifier.height(10.dp))
        // If the value is null or is not a JSON array, the cast yields null and only the profile
        // picture is left.
        val userImages = record.userImgList as? ApplyJoinList
        // The profile picture comes first, followed by the user's other images
        val list = mutableListOf(record.profilePicture)
        // Gson converts each JSON element to a String.
        val infoList = userImages?.map { JsonConverter().fromJson(it, String::class.java) }
        if (!infoList.isNullOrEmpty()) list.addAll(infoList)

        // The page count is at least one, because the profile picture is always added.
        HorizontalPager(count =
        list.size, modifier = Modifier) { position ->
            AsyncImage(
                model = list[position],
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(ThemeColors.imageBackgroundColor())
                    .aspectRatio(0.9868421f),
                contentScale = ContentScale.Crop
            )
        }
    }
}
