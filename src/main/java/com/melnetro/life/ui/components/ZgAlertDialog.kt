/*
 * Defines three stateless Compose pieces: a bottom-right stack of image buttons, a confirm dialog
 * with a two-button bar, and a vertical list of text choices that ends with a cancel row. None
 * holds state, so a dialog stays shown only while the caller keeps composing it, and every
 * callback only reports the tap. The caller must stop composing the dialog to close it. Taps go
 * through the project's own clickable modifier.
 */
package com.melnetro.life.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.material.AlertDialog
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.melnetro.life.R
import com.melnetro.life.utils.clickable

/**
 * Tapping outside the dialog, pressing back or tapping the close image all call onClose, so a
 * caller handles one path for every way of dismissing it.
 */
@Composable
fun ZgActivityBtnsDialog(
    onClose: () -> Unit = {},
    onPipei: () -> Unit = {},
    onZuju: () -> Unit = {}
) {
    // With a transparent background and a column that fills the dialog, sits 100dp up from the
    // bottom and is end-aligned, the three images stack toward the bottom-right corner with no
    // visible card behind them.
    AlertDialog(
        modifier = Modifier,
        onDismissRequest = onClose,
        buttons = {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = 100.dp)
                    .background(color = Color.Transparent),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.End
            ) {
                Image(
                    painter = painterResource(id = R.mipmap.icon_pipei_bg),
                    contentDescription = null,
                    modifier = Modifier.clickable(onClick = onPipei)
                )
                // A transparent 1dp-by-1dp Divider acts only as a 1dp vertical gap between the
                // images.
                Divider(
                    modifier = Modifier
                        .height(1.dp)
                        .width(1.dp), color = Color.Transparent
                )
                Image(
                    painter = painterResource(id = R.mipmap.icon_zuju_bg),
                    contentDescription = null,
                    modifier = Modifier.clickable(onClick = onZuju),
                )
                Divider(
                    modifier = Modifier
                        .height(1.dp)
                        .width(1.dp), color = Color.Transparent
                )
                // The end padding moves only the close image 10dp in from the edge, so it sits
                // slightly left of the two images above it.
                Image(
                    painter = painterResource(id = R.drawable.ic_close_dialog),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = 10.dp)
                        .clickable(onClick = onClose),
                )
            }
        },
        backgroundColor = Color.Transparent
    )
}

/**
 * The body text is fixed with no parameter, so a different prompt needs a new composable.
 * Dismissing the dialog runs onCancel, the same as tapping the left button.
 */
@Composable
fun ZgAlertDialog(
    onCancel: () -> Unit = {},
    onConfirm: () -> Unit = {}
) {
    AlertDialog(
        onDismissRequest = onCancel,
        buttons = {
            Divider(color = Color(0xFFDEDEDE))
            Row(
                modifier = Modifier.height(45.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Both texts take weight 1f, so they split the row's width equally around the
                // divider.
                Text(
                    modifier = Modifier
                        .weight(1f)
                        .clickable(onClick = onCancel),
                    text = "取消", color = Color(0xFF3473E7), fontSize = 16.sp,
                    letterSpacing = 0.sp,
                    textAlign = TextAlign.Center
                )
                // fillMaxHeight works against the row's fixed 45dp height, giving a full-height
                // 1dp vertical separator.
                Divider(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(1.dp),
                    color = Color(0xFFDEDEDE)
                )
                Text(
                    modifier = Modifier
                        .weight(1f)
                        .clickable(onClick = onConfirm),
                    text = "确定", color = Color(0xFF3473E7), fontSize = 16.sp,
                    letterSpacing = 0.sp,
                    textAlign = TextAlign.Center
                )
            }
        },
        text = {
            Text(
                text = "确定删除吗？", color = Color(0xFF1A1A1A), fontSize = 16.sp,
                letterSpacing = 0.sp,
                textAlign = TextAlign.Center
            )
        }
    )
}

/**
 * Draws only a column, with no dialog or sheet around it. onConfirm receives the tapped position
 * in array, not its text.
 */
@Composable
fun ZgListDialog(
    array: Array<String>,
    cancelText: String = "取消",
    onCancel: () -> Unit = {},
    onConfirm: (index: Int) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(5.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        for (index in array.indices) {
            Text(
                modifier = Modifier
                    .padding(vertical = 13.dp)
                    .fillMaxWidth()
                    .clickable(false, onClick = { onConfirm(index) }),
                text = array[index], color = Color(0xFF1A1A1A), fontSize = 16.sp,
                letterSpacing = 0.sp,
                textAlign = TextAlign.Center
            )
            // Only the last item gets the thick 8dp band, which sets the choices apart from the
            // cancel row. With three items, indices 0 and 1 get 0.5dp lines and index 2 gets the
            // band. An empty array skips the loop, so only the cancel row is drawn.
            if (index == array.size - 1) {
                Divider(color = Color(0xFFF7F7F7), thickness = 8.dp)
            } else {
                Divider(color = Color(0xFFDEDEDE), thickness = 0.5.dp)
            }
        }
        Text(
            modifier = Modifier
                .padding(vertical = 13.dp)
                .fillMaxWidth()
                .clickable(false, onClick = onCancel),
            text = cancelText, color = Color(0xFF1A1A1A), fontSize = 16.sp,
            letterSpacing = 0.sp,
            textAlign = TextAlign.Center
        )
        // Adds space as tall as the navigation bar inset so the cancel row is not drawn under the
        // system navigation bar.
        Spacer(Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
    }
}
