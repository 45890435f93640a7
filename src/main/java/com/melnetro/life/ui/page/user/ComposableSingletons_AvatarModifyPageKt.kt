/*
 * Holds one shared composable lambda that draws a centered upload-progress card: a rounded
 * dark-gray panel with a white spinning indicator above a white label reading "uploading avatar".
 * As a JvmField on an object, Java callers read it as a static field with no getter.
 */
package com.melnetro.life.ui.page.user

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object ComposableSingletons_AvatarModifyPageKt {
    @JvmField
    val lambda: @Composable () -> Unit = {

        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Background comes before padding, so the rounded gray fill also covers the 12 dp
            // horizontal and 15 dp vertical padding around the spinner and label.
            Column(
                modifier = Modifier
                    .background(color = Color(0xFF4C4C4C), shape = RoundedCornerShape(8.dp))
                    .padding(horizontal = 12.dp, vertical = 15.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(40.dp),
                    color = Color.White
                )
                // Leaves an 8 dp gap between the 40 dp indicator and the label.
                Spacer(modifier = Modifier.height(8.dp))

                Text(
                    text = "正在上传头像",
                    color = Color.White,
                )
            }
        }
    }
}
