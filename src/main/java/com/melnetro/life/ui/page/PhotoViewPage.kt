/*
 * Shows a full-screen photo viewer on a black background inside the dark theme, with a header row
 * above a horizontally swipeable list of photos. One pager state is shared by the header's page
 * counter and the pager itself, so swiping updates the "current/total" text. Each page loads its
 * photo string through AsyncImage. Tapping either the header icon or a photo calls back.
 */
package com.melnetro.life.ui.page

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.melnetro.life.R
import com.melnetro.life.ui.theme.ZgDarkTheme
import com.melnetro.life.utils.clickable

@Composable
fun PhotoViewPage(
    initialPage: Int,
    photos: Array<String>?,
    back: () -> Unit,
) {
    ZgDarkTheme {
        Column(
            modifier = Modifier
                .statusBarsPadding()
                .fillMaxSize()
                .background(Color.Black)
                .padding(horizontal = 16.dp, vertical = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The state is created here, before the header, so the counter and the pager read the
            // same current page; initialPage is zero-based, so an initialPage of 2 shows "3/…" in
            // the counter.
            val state = rememberPagerState(initialPage = initialPage)
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(24.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_left),
                    contentDescription = null,
                    tint = Color.White,
                    modifier = Modifier.clickable(false) { back() },
                )
                // Weight 1f gives the text all the row width left after the icon, so it is centred
                // in that space rather than across the full screen width.
                Text(
                    text = "${state.currentPage + 1}/${photos?.size}",
                    modifier = Modifier.weight(1f),
                    color = Color.White,
                    fontSize = 16.sp,
                    letterSpacing = 0.sp,
                    textAlign = TextAlign.Center,
                )
            }
            Spacer(modifier = Modifier.size(22.dp))
            // The pager is built only for a non-empty array; when photos is null or empty, only
            // the header and spacer are shown.
            photos?.takeIf { it.isNotEmpty() }?.let {
                HorizontalPager(
                    count = it.size,
                    modifier = Modifier.fillMaxSize(),
                    state = state
                ) { page ->
                    val h = it[page]
                    // Tapping anywhere on the image also closes the viewer, the same as the header
                    // icon.
                    AsyncImage(
                        model = h,
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { back() }
                    )
                }
            }
        }
    }
}
