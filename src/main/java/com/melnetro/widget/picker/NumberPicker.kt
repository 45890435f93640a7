/*
 * Wraps ListItemPicker for integers, turning a range such as 1..12 into a list and passing every
 * other argument through unchanged.
 */
package com.melnetro.widget.picker

import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

@Composable
fun NumberPicker(
    modifier: Modifier = Modifier,
    formatter: (Int) -> String = { number -> number.toString() },
    value: Int,
    onValueChange: (Int) -> Unit,
    color: Color = MaterialTheme.colors.primary,
    range: Iterable<Int>,
    style: TextStyle = LocalTextStyle.current
) {
    // The range is turned into a list with toList, so it must be finite; a 0..59 range becomes 60
    // entries.
    ListItemPicker(
        modifier = modifier,
        formatter = formatter,
        value = value,
        onValueChange = onValueChange,
        color = color,
        list = range.toList(),
        style = style,
    )
}
