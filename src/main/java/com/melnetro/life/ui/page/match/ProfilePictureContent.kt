/*
 * Composable that shows a user's profile picture as a 54 dp circular image loaded asynchronously.
 */
package com.melnetro.life.ui.page.match

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.melnetro.netmodule.net.model.UserInfo

class ProfilePictureContent(private val info: UserInfo?) {

    @Composable
    operator fun invoke() = AsyncImage(
        model = info?.profilePicture ?: "",
        contentDescription = null,
        modifier = Modifier
            .size(54.dp)
            .clip(RoundedCornerShape(50))
    )
}
