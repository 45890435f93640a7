/*
 * Shows a verification code as a row of slots styled by the caller, while a text field laid over
 * the row takes keyboard input but draws nothing. The entered text lives in local state. Each edit
 * is cut to length, stored, passed to onValueChange, and the slots are then redrawn from that
 * state.
 */
package com.melnetro.life.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun VerificationCodeField(
    length: Int = 0,
    spacing: Dp = 5.dp,

    onValueChange: (String) -> Unit = {}, // 输入框的编辑回调，输入内容变化时回调
    // 自定义，每个单独的数字或字母样式
    content: @Composable RowScope.(char: String, isFocused: Boolean) -> Unit = { _, _ -> }
) {
    // 记录输入框的内容
    var code by remember { mutableStateOf("") }

    // The field comes after the row, so it sits on top and, sized to the row, receives the taps;
    // text typed or pasted past length is dropped, so with length 4 the input 12345 keeps 1234.
    Box(contentAlignment = Alignment.TopStart) {
        // 用于显示样式的横向列表
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
        ) {
            for (index in 0 until length) {
                if (index != 0) {
                    Spacer(modifier = Modifier.width(spacing))
                }
                val char = code.getOrNull(index)?.toString() ?: ""
                // Only the slot where the next character goes is focused: with length 4 and code
                // 12 the slots show 1, 2, empty, empty and index 2 is focused, while a full code
                // focuses none.
                content(char, index == code.length)
            }
        }


        // 真正处理输入的地方, BasicTextField输入参数不显示, 但仍要获取焦点，完成交互
        BasicTextField(
            value = code,
            onValueChange = {
                code = it.take(length)
                onValueChange(code)
            },
            modifier = Modifier
                .drawWithContent { }
                .matchParentSize(),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Decimal
            )
        )
    }

}
