/*
 * Shows a privacy-policy consent dialog whose body is a run of styled text segments, each one
 * clickable by its position in the text. PrivacyPolicyDialog fills in default button labels and
 * forwards everything to BasePrivacyPolicyDialog. That function derives one tag per segment and
 * has buildMessageText join the segments into one annotated string that carries each segment's
 * link under its tag. On a tap it finds which tag covers the tapped character and hands that link
 * to onLinkClick. The caller owns visibility and must change visible itself from onConfirm or
 * onCancel.
 */
package com.melnetro.widget

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import unnamed.LinkText

/**
 * Two 13sp normal-weight span styles that differ only in colour.
 */
val plainSpanStyle = SpanStyle(//普通字体样式
    color = Color(0xFF666666),
    fontSize = 13.sp,
    fontWeight = FontWeight.Normal,
)
val accentSpanStyle = SpanStyle(//普通字体样式
    color = Color(0xFF333333),
    fontSize = 13.sp,
    fontWeight = FontWeight.Normal,
)

/**
 * Wrapper that guarantees a non-null label pair. It passes no modifier, so the dialog always gets
 * the base function's default 271 by 244 dp size.
 */
@Composable
fun PrivacyPolicyDialog(
    visible: Boolean,
    onConfirm: (() -> Unit) = {},
    btnTexts: Pair<String, String>? = "同意并登录" to "不同意",
    title: String,
    msgText: List<LinkText> = listOf(),
    onCancel: () -> Unit = {},
    onLinkClick: (String) -> Unit = {},
) {
    // A null btnTexts falls back to the same agree and decline pair used as the parameter default.
    // The first string labels the confirm button and the second labels the cancel button.
    BasePrivacyPolicyDialog(
        visible = visible,
        title = title,
        msgText = msgText,
        btnTexts = btnTexts ?: ("同意并登录" to "不同意"),
        onCancel = onCancel,
        onConfirm = onConfirm,
        onLinkClick = onLinkClick
    )
}

@Composable
fun BasePrivacyPolicyDialog(
    visible: Boolean = true,
    title: String,
    msgText: List<LinkText> = listOf(),
    btnTexts: Pair<String, String>,
    modifier: Modifier = Modifier
        .width(271.dp)
        .height(244.dp),
    onCancel: () -> Unit = {},
    onConfirm: () -> Unit = {},
    onLinkClick: (String) -> Unit = {},
) {
    val dialogShape = RoundedCornerShape(8.dp)
    val properties = DialogProperties()
    // Tag names share indices with msgText, so three segments give tag0, tag1 and tag2. Tag i
    // marks segment i both in the built text and in the click lookup.
    val tags = msgText.mapIndexed { index, _ ->
        "tag$index"
    }
    val annotatedMsg = buildMessageText(msgText, tags)
    if (visible) {
        // onDismissRequest does nothing, so back presses and taps outside the dialog leave it
        // open. Only a change of visible by the caller hides it.
        AlertDialog(
            onDismissRequest = {},
            buttons = {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally, //这里的当前对齐方式已经使其保持居中
                ) {
                    // The filled black button reports consent through onConfirm, and the dialog
                    // does not hide itself afterwards.
                    Button(
                        onClick = onConfirm,
                        modifier = Modifier
                            .padding(horizontal = 18.dp)
                            .fillMaxWidth(),
                        //可以单独指定各个圆角
                        shape = RoundedCornerShape(4.dp),
                        //修改默认颜色
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = Color.Black,
                            contentColor = Color.White
                        ),
                        //修改默认尺寸
                        contentPadding = PaddingValues(top = 12.dp, bottom = 11.dp),
                    ) {
                        Text(
                            btnTexts.first,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.SemiBold,
                            letterSpacing = 0.5.sp
                        )
                    }
                    TextButton(
                        onClick = onCancel,
                        modifier = Modifier
                            .padding(horizontal = 18.dp)
                            .fillMaxWidth(),
                        shape = RoundedCornerShape(bottomStart = 8.dp),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = Color.White
                        ),
                    ) {
                        Text(
                            btnTexts.second,
                            color = Color(0xFF8D8E93),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            letterSpacing = 0.5.sp
                        )
                    }
                }
            },
            modifier = modifier,
            title = {
                Text(
                    modifier = Modifier.fillMaxWidth(1f),
                    text = title,
                    color = Color.Black,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                    letterSpacing = 0.5.sp
                )
            },
            text = {
                ClickableText(
                    text = annotatedMsg,
                    style = TextStyle(
                        fontSize = 13.sp,
                        letterSpacing = 0.sp
                    )
                ) { offset ->
                    Log.d("tag", "第 $offset 个字符被点击")
                    // Each tag is checked for an annotation covering the tapped offset. With
                    // segments of lengths 5 and 6, tag0 spans 0 until 5 and tag1 spans 5 until 11,
                    // so a tap at offset 7 matches only tag1 and its link string goes to
                    // onLinkClick.
                    tags.forEach { tag ->
                        annotatedMsg.getStringAnnotations(tag, offset, offset).firstOrNull()
                            ?.also { span ->
                                Log.d("tag", span.item)
                                onLinkClick.invoke(span.item)
                            }
                    }
                }
            },
            shape = dialogShape,
            backgroundColor = Color.White,
            contentColor = Color.Black,
            properties = properties
        )
    }
}

/**
 * Concatenates the segments in order and records, for each one, an annotation over exactly its
 * characters whose item is its link converted to a string.
 */
fun buildMessageText(msgText: List<LinkText>, tags: List<String>): AnnotatedString =
    buildAnnotatedString {
        // Holds the length appended so far, which is where the next segment begins.
        var startIndex = 0
        msgText.forEachIndexed { index, linkText ->
            val tag = tags.getOrNull(index) ?: ""
            addStringAnnotation(
                tag = tag,
                annotation = linkText.link.toString(),
                start = startIndex,
                end = startIndex + linkText.text.length
            )
            // The annotation range was already computed from the old value, so the ranges stay
            // contiguous: lengths 4 then 3 give 0 until 4 and 4 until 7.
            startIndex += linkText.text.length
            // Each segment keeps its own span style, and the ClickableText base style applies only
            // where a segment's style leaves a property unset.
            withStyle(style = linkText.spanStyle) {
                append(linkText.text)
            }
        }
    }
