/*
 * Draws horizontal rows of text tabs in Compose. Each tab is a ZgTab holding a label and, under
 * the selected tab, a 30dp by 3dp bar. ZgCircleTabRow takes CircleCategory items and picks its
 * colours from ThemeColors, based on whether the selected category is dark. ZgTabRow forwards to
 * ZgTabRowInner, which takes plain strings and uses fixed grey colours. No selection state is kept
 * here: the caller passes selectedIndex and receives the tapped index through the callback, and
 * the highlight moves only when the caller recomposes with the new index.
 */
package com.melnetro.life.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnetro.netmodule.net.model.CircleCategory

import unnamed.Logger
import unnamed.ThemeColors

@Composable
fun ZgCircleTabRow(
    selectedIndex: Int,
    arr: List<CircleCategory>,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    modifier: Modifier = Modifier
        .fillMaxWidth()
        .height(42.dp),
    tabModifier: Modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 12.dp, bottom = 8.dp),
    onChecked: (Int, CircleCategory) -> Unit
) {
    // selectedIndex must lie inside arr, because this lookup throws for an empty list or an
    // out-of-range index. The selected category's dark flag then sets the colours of every tab and
    // of the bar.
    val selectedCategory = arr[selectedIndex]
    Row(
        modifier = modifier,
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = Alignment.Top
    ) {
        // Example: with three categories, selectedIndex 1 and dark false, tab 1 gets
        // selectedTabColor while tabs 0 and 2 get unselectedTabColor. With dark true, tab 0 is
        // white and tabs 1 and 2 take darkTabColor. In both cases tab 1 is SemiBold and carries
        // the bar.
        arr.forEachIndexed { index, s ->
            // In dark mode the first tab is always white, regardless of selection
            val contentColor =
                if (selectedCategory.dark == true)
                    (if (index == 0)
                        Color.White
                    else
                        ThemeColors.darkTabColor())
                else (if (index == selectedIndex)
                    ThemeColors.selectedTabColor()
                else
                    ThemeColors.unselectedTabColor())

            val checked = index == selectedIndex;
            // Only a change to true is forwarded, so the callback reports the tapped index with
            // its category and never fires for an uncheck.
            ZgTab(
                checked = checked,
                onCheckedChange = { if (it) onChecked(index, s) },
                modifier = Modifier
                    .wrapContentHeight(Alignment.Bottom)
                    .height(42.dp)
            ) {

                Text(
                    modifier = tabModifier,
                    text = arr[index].categoryName,
                    color = contentColor,
                    fontWeight = if (index == selectedIndex) FontWeight.SemiBold else FontWeight.Normal,
                    fontSize = 16.sp,
                    letterSpacing = 0.sp,
                    textAlign = TextAlign.Center
                )
                if (selectedIndex == index) {
                    // The bar follows the dark flag of the selected category, not the text colour
                    // of the tab, so on dark categories it is white even when the selected tab's
                    // label is not.
                    val color = if (selectedCategory.dark == true) {
                        Color.White
                    } else {
                        Color(0xFF333333)
                    }
                    Divider(
                        modifier = Modifier
                            .width(30.dp),
                        color = color,
                        thickness = 3.dp
                    )
                }
            }
        }
    }
}

@Composable
fun ZgTabRow(
    selectedIndex: Int,
    tabs: Array<String> = arrayOf("简介", "评论"),
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    modifier: Modifier = Modifier
        .fillMaxWidth()
        .height(42.dp),
    tabModifier: Modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 12.dp, bottom = 8.dp),
    onSelected: (Int) -> Unit = {}
) {
    // Arguments are passed by position, so their order must stay in step with ZgTabRowInner's
    // parameter list.
    ZgTabRowInner(selectedIndex,tabs,horizontalArrangement,modifier, tabModifier, onSelected)
}

@Composable
fun ZgTabRowInner(
    selectedIndex: Int,
    tabs: Array<String> = arrayOf("简介", "评论"),
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    modifier: Modifier = Modifier
        .fillMaxWidth()
        .height(42.dp),
    tabModifier: Modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 12.dp, bottom = 8.dp),
    onSelected: (Int) -> Unit = {}
) {
    // Unlike the circle row, an out-of-range selectedIndex does not throw here. No tab is checked
    // and no bar is drawn.
    Row(
        modifier = modifier,
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = Alignment.Top
    ) {
        tabs.forEachIndexed { index, s ->
            val checked = index == selectedIndex;
            val contentColor = if (checked) Color(0xFF333333) else Color(0xFF666666)
            // The handler is cached per index and onSelected, so passing a new onSelected lambda
            // on each recomposition rebuilds it. Its own checked parameter shadows the outer one
            // and comes from ZgTab, and only true reports the index.
            val onChecked = remember(index, onSelected) {
                return@remember {
                        checked: Boolean ->
                    Logger.log("checked:$checked,index:$index ")
                    if (checked) onSelected(index)
                }
            }
            ZgTab(
                checked = checked,
                onCheckedChange = onChecked,
                modifier = Modifier
                    .wrapContentHeight(Alignment.Bottom)
                    .height(42.dp)
            ) {

                Text(
                    modifier = tabModifier,
                    text = tabs[index] ,
                    color = contentColor,
                    fontWeight = if (checked) FontWeight.SemiBold else FontWeight.Normal,
                    fontSize = 16.sp,
                    letterSpacing = 0.sp,
                    textAlign = TextAlign.Center
                )
                if (selectedIndex == index) {
                    // The bar uses the same 0xFF333333 grey as the checked tab's label.
                    Divider(
                        modifier = Modifier
                            .width(30.dp),
                        color = Color(0xFF333333),
                        thickness = 3.dp
                    )
                }
            }
        }
    }
}
