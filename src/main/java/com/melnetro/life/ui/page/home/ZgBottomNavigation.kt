/*
 * Draws the home screen's bottom bar, with one icon per HomeSections entry on a black or white
 * background chosen by theme. BottomNavigation loops over the sections and hands each position to
 * BottomNavigationItem. The item picks its drawable through selectedIconsOf or unselectedIconsOf,
 * using the theme row and that position. The caller owns the selected index: taps only call
 * setSelected, and the highlight moves once a new selectedIndex is passed back in.
 */
package com.melnetro.life.ui.page.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.BottomNavigationItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.google.accompanist.insets.ui.BottomNavigation
import com.melnetro.life.R
import com.melnetro.life.ui.HomeSections

// Row 0 holds the light theme icons, row 1 the dark theme icons.
val unselectedIcons = arrayOf(
    arrayOf(
        R.drawable.ic_circle_b_un,
        R.drawable.ic_follow_b_un,
        R.drawable.ic_wo_b_un
    ),
    arrayOf(
        R.drawable.ic_circle_w_un,
        R.drawable.ic_follow_w_un,
        R.drawable.ic_wo_w_un
    ),
)

/**
 * Uses the same theme-row and section-position layout as unselectedIcons, so one position picks
 * the matching section in both arrays.
 */
val selectedIcons = arrayOf(
    arrayOf(
        R.drawable.ic_circle_check_1,
        R.drawable.ic_follow_check_1,
        R.drawable.ic_wo_check_1
    ),
    arrayOf(
        R.drawable.ic_circle_check_2,
        R.drawable.ic_follow_check_2,
        R.drawable.ic_wo_check_2
    )
)

@Composable
fun BottomNavigation(
    selectedBarTint: Long?,
    isDarkTheme: Boolean,
    selectedIndex: Int,
    setSelected: (index: Int) -> Unit
) {
    val navigationBackgroundColor = if (isDarkTheme) Color.Black else Color.White
    // Padding from the navigation bar insets keeps the icons above the system bar.
    BottomNavigation(
        contentPadding = rememberInsetsPaddingValues(LocalWindowInsets.current.navigationBars),
        backgroundColor = navigationBackgroundColor,
        content = {
            Spacer(modifier = Modifier.width(16.dp))
            HomeSections.values().forEachIndexed { index, _ ->
                BottomNavigationItem(
                    selectedBarTint, selectedIndex, setSelected,
                    index, isDarkTheme
                )
            }
            Spacer(modifier = Modifier.width(16.dp))
        }
    )
}

@Composable
fun RowScope.BottomNavigationItem(
    selectedBarTint: Long? = 0L,
    selectedIndex: Int,
    setSelected: (index: Int) -> Unit,
    index: Int,
    isDarkTheme: Boolean
) {
    val selected = selectedIndex == index
    // remember keeps one interaction source per item across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    // This one color serves both states, so content color never changes with selection; for
    // example, index 0 in dark theme gives Black and index 1 in dark theme gives White.
    val unselectedContentColor =
        if (index == 0 && isDarkTheme) Color.Black else Color.White
    BottomNavigationItem(selected = selected, onClick = { setSelected(index) },
        icon = {
            Image(
                painter = painterResource(
                    id = if (selectedIndex == index) {
                        // For example, dark theme with index 2 selected reads selectedIcons[1][2],
                        // which is ic_wo_check_2.
                        selectedIconsOf(isDarkTheme)[index]
                    } else {
                        unselectedIconsOf(isDarkTheme)[index]
                    }
                ), contentDescription = null
            )
        }, modifier = Modifier.clickable(
            interactionSource = interactionSource,
            indication = null
        ) {
            // This click shows no ripple because indication is null, and it reports the same index
            // as onClick.
            setSelected(index)
        },
        selectedContentColor = unselectedContentColor,
        unselectedContentColor = unselectedContentColor
    )
}

fun unselectedIconsOf(isDark: Boolean): Array<Int> =
    if (isDark) unselectedIcons[1] else unselectedIcons[0]

fun selectedIconsOf(isDark: Boolean): Array<Int> =
    if (isDark) selectedIcons[1] else selectedIcons[0]
