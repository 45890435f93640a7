/*
 * Renders one login-screen row: a check toggle, then a consent sentence whose two bracketed titles
 * are separately tappable. The caller owns the checked value and passes it, with its change
 * callback, straight to ZgCheckImage, while each title forwards taps to its own lambda; every
 * callback defaults to doing nothing.
 */
package com.melnetro.life.ui.page.login

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnetro.life.ui.components.ZgCheckImage

/**
 * The view keeps no state of its own, so the toggle shows only the checked value the caller
 * supplies.
 */
@Composable
fun PrivacyPolicyView(
    checked: Boolean,
    modifier: Modifier = Modifier,
    onUserAgreementClick : () -> Unit = {},
    onPrivacyPolicyClick : () -> Unit = {},
    onCheckedChange: (Boolean) -> Unit = {}
) {
    // Vertical centering lines up the toggle with the shorter 12sp text runs.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Check Image
        ZgCheckImage(checked, onCheckedChange = onCheckedChange)

        // Login consent prefix
        Text(
            text = "登录即表明同意",
            modifier = Modifier.padding(start = 5.dp),
            color = Color.White.copy(alpha = 0.3f),
            fontSize = 12.sp
        )

        // User agreement
        val userAgreement = buildAnnotatedString {
            // The style is never popped, so it covers everything appended after it; that is
            // harmless here because only one title follows.
            pushStyle(SpanStyle(
                color = Color.White.copy(alpha = 0.6f),
                fontSize = 12.sp
            ))
            append("《用户协议》")
        }
        // The character offset passed to onClick is ignored, so a tap anywhere on the title fires
        // the callback.
        ClickableText(
            text = userAgreement,
            onClick = {
                onUserAgreementClick()
            },
        )

        // and
        Text(
            text = "和",
            color = Color.White.copy(alpha = 0.6f),
            fontSize = 12.sp,
            maxLines = 1
        )

        // Privacy Policy
        val privacyPolicy = buildAnnotatedString {
            pushStyle(SpanStyle(
                color = Color.White.copy(alpha = 0.6f),
                fontSize = 12.sp
            ))
            append("《隐私政策》")
        }
        // As with the user agreement, the tap offset is discarded and only the callback runs.
        ClickableText(
            text = privacyPolicy,
            onClick = {
                onPrivacyPolicyClick()
            },
        )
    }
}
