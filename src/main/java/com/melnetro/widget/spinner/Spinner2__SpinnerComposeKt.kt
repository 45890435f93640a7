/*
 * Shows a PowerSpinnerView dropdown through AndroidView inside a ConstraintLayout and lays a
 * Compose Text label over the same bounds. The view is created once in remember from the builder
 * options. On each recomposition, its items, text color and size, gravity, padding and selection
 * listener are applied again. Selections flow from the view's listener to onItemSelected, and
 * onSpinnerSelected receives the view on each AndroidView update. Two extension functions supply
 * the dp-to-pixel and alignment-to-gravity conversions.
 */
package com.melnetro.widget.spinner

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ArrayRes
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.skydoves.powerspinner.PowerSpinnerView
import com.skydoves.powerspinner.SpinnerAnimation

/**
 * The text-style parameters drive the overlaid label, and color, size and alignment also reach the
 * view; builder options such as arrowColor, animation and the margins are read only when the view
 * is first created.
 */
@Composable
fun <T> Spinner2(
    modifier: Modifier = Modifier,
    text: String= "",
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    arrowMargin: Dp? = null,
    spinnerMargin: Dp? = null,
    dropdownMargin: Dp? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    textStyle: TextStyle = LocalTextStyle.current,

    context: Context = LocalContext.current,
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    isSpinnerEnabled: Boolean = false,
    cornerRadius: Dp = 0.5.dp,
    arrowColor: Color = Color.Unspecified,
    padding: Dp = 0.dp,
    backgroundColor: Color = Color.Unspecified,
    onItemSelected: (Int, T?) -> Unit = { _, _ -> },
    onTouch: (View, MotionEvent) -> Unit = { _, _ -> },
    showArrow: Boolean = true,
    animation: SpinnerAnimation = SpinnerAnimation.NORMAL,
    @ArrayRes itemsArrayRes: Int? = null,
    items: List<T> = listOf(),
    onSpinnerSelected: (PowerSpinnerView) -> Unit = {},
) {
    // The spinner view is built once and reused across recompositions.
    val powerSpinnerView = remember {
        PowerSpinnerView.Builder(context).apply {
            setArrowAnimate(true)
            setDismissWhenNotifiedItemSelected(isSpinnerEnabled)
            setArrowTint(arrowColor.toArgb())
            // The divider size comes from cornerRadius; with the 0.5 dp default at density 2.0 it
            // is 1 pixel.
            setDividerSize(context.dpToPx(cornerRadius.value))
            setLifecycleOwner(lifecycleOwner)
            setSpinnerPopupAnimation(animation)
            setSpinnerPopupBackground(ColorDrawable(backgroundColor.toArgb()))
            setShowArrow(showArrow)
            setOnSpinnerOutsideTouchListener { view, motionEvent -> onTouch(view, motionEvent) }
            // Each margin is optional: null leaves that builder setting untouched, otherwise the
            // dp value is converted to pixels first.
            arrowMargin?.let { setArrowPadding(context.dpToPx(it.value)) }
            spinnerMargin?.let { setSpinnerItemHeight(context.dpToPx(it.value)) }
            dropdownMargin?.let { setSpinnerPopupMaxHeight(context.dpToPx(it.value)) }
        }.build()
    }

    // A non-null array resource wins and the items list is ignored; also returns the non-null id,
    // so run is skipped. Only a null resource lets the list be used, and items are set again on
    // every recomposition.
    itemsArrayRes?.also { powerSpinnerView.setItems(it) }  ?: run {
        powerSpinnerView.setItems(items)
    }

    powerSpinnerView.apply {
        setIsFocusable(true)
        // An unspecified color or font size falls back to the one in textStyle; the font size is
        // passed as its bare number, so 16.sp becomes 16f.
        setTextColor(if (color != Color.Unspecified) color.toArgb() else textStyle.color.toArgb())
        setTextSize(if (fontSize != TextUnit.Unspecified) fontSize.value else textStyle.fontSize.value)
        // A null textAlign leaves the gravity as it was; otherwise toGravity decides, and it can
        // throw.
        textAlign?.also { setGravity(it.toGravity()) }
        // The dp value is converted to pixels with the display density, then truncated.
        val paddingValue = context.dpToPx(padding.value)
        // The same pixel value goes on all four sides, e.g. 8 dp at density 2.625 gives 21 px.
        setPadding(paddingValue, paddingValue, paddingValue, paddingValue)
        setDisableChangeTextWhenNotified(true)
        // Only the new index and item reach onItemSelected; the old index and item given to the
        // listener are dropped.
        setOnSpinnerItemSelectedListener<T> { _, _, newIndex, newItem -> onItemSelected(newIndex, newItem) }
    }

    // Both children are linked to all four parent edges, so the label is centered over the
    // spinner, and Text, coming later, draws on top.
    @Suppress("NAME_SHADOWING")
    ConstraintLayout(
        content = {
            val (slider, label) = createRefs()
            AndroidView(
                factory = { powerSpinnerView },
                modifier = modifier.constrainAs(slider) {
                    // The caller's modifier applies to the spinner only; the label gets a plain
                    // Modifier.
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },
                update = onSpinnerSelected
            )
            Text(
                text = AnnotatedString(text),
                modifier = Modifier.constrainAs(label) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },
                style = textStyle,

                color = color,
                fontSize = fontSize,
                fontStyle = fontStyle,
                fontWeight = fontWeight,
                fontFamily = fontFamily,
                letterSpacing = letterSpacing,
                textDecoration = textDecoration,
                textAlign = textAlign,
                lineHeight = lineHeight,
                overflow = overflow,
                softWrap = softWrap,
                maxLines = maxLines,
                inlineContent = mapOf(),
                onTextLayout = onTextLayout,
            )
        }
    )
}

// Converts a dp value to pixels using the display density.
fun Context.dpToPx(dp: Float): Int {
    // The product is truncated toward zero: 10 dp at density 1.5 gives 15, but 0.3 dp gives 0.45
    // and thus 0.
    val density = resources.displayMetrics.density
    return (dp * density).toInt()
}

// Maps a Compose text alignment to the matching Android gravity.
fun TextAlign.toGravity(): Int {
    return if (this == TextAlign.Center) {
        Gravity.CENTER
    } else if (this == TextAlign.Start || this == TextAlign.Left) {
        Gravity.START
    } else if (this == TextAlign.End || this == TextAlign.Right) {
        Gravity.END
    } else if (this == TextAlign.Justify) {
        // Justify has no gravity counterpart here and maps to 0, the value of Gravity.NO_GRAVITY.
        0
    } else {
        // Any alignment not matched above ends here with an exception.
        throw IllegalArgumentException("Wrong type of the gravity: $this")
    }
}
