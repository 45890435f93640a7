/*
 * Exposes a generic Compose spinner entry point that forwards each of its parameters unchanged, by
 * name, to Spinner2, and adds no state, defaults or logic of its own.
 */
package unnamed

import android.content.Context
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ArrayRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.lifecycle.LifecycleOwner
import com.melnetro.widget.spinner.Spinner2
import com.skydoves.powerspinner.PowerSpinnerView
import com.skydoves.powerspinner.SpinnerAnimation

/**
 * Every parameter is required, so callers must supply all text styling, popup, lifecycle and
 * callback values. The nullable ones, such as fontStyle, textAlign, the paddings, cornerRadius,
 * menuResId and the two listeners, may be null, and what null then means is left to Spinner2.
 * Items can come both as the typed items list and as an array resource id in menuResId; this
 * function passes both and chooses neither.
 */
@Composable
fun <T> Spinner(
    modifier: Modifier,
    text: String,
    textColor: Color,
    backgroundColor: Color,
    fontStyle: FontStyle?,
    fontWeight: FontWeight,
    fontFamily: FontFamily,
    textSize: TextUnit,
    textDecoration: TextDecoration,
    textAlign: TextAlign?,
    horizontalPadding: Dp?,
    verticalPadding: Dp?,
    cornerRadius: Dp?,
    borderColor: Color,
    gravity: Int,
    showArrow: Boolean,
    popupHeight: Int,
    onTextLayout: (TextLayoutResult) -> Unit,
    textStyle: TextStyle,
    context: Context,
    lifecycleOwner: LifecycleOwner,
    enabled: Boolean,
    elevation: Float,
    popupBackgroundColor: Color,
    popupElevation: Float,
    popupBorderColor: Color,
    onItemSelected: ((index: Int, item: T) -> Unit)?,
    onSpinnerTouch: ((view: View?, motionEvent: MotionEvent?) -> Unit)?,
    clickable: Boolean,
    animation: SpinnerAnimation,
    @ArrayRes menuResId: Int?,
    items: List<T>,
    onSpinnerCreated: (view: PowerSpinnerView) -> Unit,
) {
    // Arguments are passed by name, so their order here does not matter, but a renamed Spinner2
    // parameter must be renamed here too. T flows through to items and onItemSelected unchanged,
    // so the selection callback receives elements of the same list.
    Spinner2(
        modifier = modifier,
        text = text,
        fontFamily = fontFamily,
        textColor = textColor,
        textSize = textSize,
        gravity = gravity,
        popupHeight = popupHeight,
        textAlign = textAlign,
        onTextLayout = onTextLayout,
        textStyle = textStyle,
        fontStyle = fontStyle,
        textDecoration = textDecoration,
        fontWeight = fontWeight,
        elevation = elevation,
        backgroundColor = backgroundColor,
        popupBackgroundColor = popupBackgroundColor,
        popupElevation = popupElevation,
        borderColor = borderColor,
        popupBorderColor = popupBorderColor,
        context = context,
        lifecycleOwner = lifecycleOwner,
        enabled = enabled,
        horizontalPadding = horizontalPadding,
        verticalPadding = verticalPadding,
        cornerRadius = cornerRadius,
        onItemSelected = onItemSelected,
        onSpinnerTouch = onSpinnerTouch,
        clickable = clickable,
        showArrow = showArrow,
        animation = animation,
        menuResId = menuResId,
        items = items,
        onSpinnerCreated = onSpinnerCreated,
    )
}
