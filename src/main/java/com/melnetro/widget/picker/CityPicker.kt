/*
 * Shows a row of two or three list pickers for province, city and district, with lists supplied by
 * CityUtils for the current context. The remembered selections decide which city and district
 * lists are built on each composition. Changing a higher level resets the levels below it to their
 * first entry. Every change reports the full triple through onValeChange.
 */
package com.melnetro.widget.picker

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

@Composable
fun CityPicker(
    showThird: Boolean = true,
    unlimited: Boolean = false,
    initial: Triple<String, String, String> = Triple("", "", ""),
    modifier: Modifier = Modifier.fillMaxWidth(),
    onValeChange: (String, String, String) -> Unit
) {
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp

    // Each column gets a third of the screen width by integer division, so a 360dp screen gives
    // 120dp columns, even when only two columns are shown.
    val itemWidth = screenWidth.div(3)

    val provinces = with(CityUtils) { context.getProvinces(unlimited) }
    // An empty initial value falls back to the first entry, so the lists must not be empty.
    var first by remember {
        mutableStateOf(if (initial.first.isNotEmpty()) initial.first else provinces[0])
    }
    // Rebuilt on every recomposition from the current province, so it follows first after a
    // province change.
    val cities = mutableListOf<String>().apply {
        addAll(with(CityUtils) { context.getCities(unlimited, first, provinces) })
    }
    var second by remember {
        mutableStateOf(if (initial.second.isNotEmpty()) initial.second else cities[0])
    }
    val districts = mutableListOf<String>().apply {
        addAll(
            with(CityUtils) { context.getDistricts(unlimited,
                first,
                provinces,
                second,
                cities
            ) }
        )
    }
    // remember keeps each selection across recompositions, so initial is read only on the first
    // composition.
    var third by remember {
        mutableStateOf(if (initial.third.isNotEmpty()) initial.third else districts[0])
    }
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        ListItemPicker(
            modifier = Modifier.width(itemWidth.dp),
            value = first,
            onValueChange = { province ->
                first = province
                second = with(CityUtils) { context.getCities(unlimited, first, provinces) }
                    .let {
                        // The city resets to the first city of the new province.
                        it[0]
                    }
                if (showThird) {
                    // When the district column is hidden, third keeps its earlier value. The
                    // cities are fetched again because the cities list still holds the old
                    // province's entries during this callback.
                    third = with(CityUtils) { context.getDistricts(unlimited,
                            first,
                            provinces,
                            second,
                            context.getCities(unlimited, first, provinces)
                        ) }.let {
                            it[0]
                        }
                }
                onValeChange(first, second, third)
            },
            list = provinces
        )
        ListItemPicker(
            modifier = Modifier.width(itemWidth.dp),
            value = second,
            onValueChange = { city ->
                second = city
                third = mutableListOf<String>().apply {
                    // In unlimited mode the district resets to the "any" option
                    if (unlimited) {
                        // This entry comes first, so a city change with unlimited set always
                        // yields this value as the district rather than the first real one.
                        add("不限")
                    }
                    addAll(
                        with(CityUtils) { context.getDistricts(unlimited,
                                first,
                                provinces,
                                second,
                                cities
                            ) }
                    )
                }
                    .let {
                        it[0]
                    }
                onValeChange(first, second, third)
            },
            list = cities
        )
        // Hiding the third column does not drop third, which is still passed to onValeChange.
        if (showThird) {
            ListItemPicker(
                modifier = Modifier.width(itemWidth.dp),
                value = third,
                onValueChange = { country ->
                    third = country
                    onValeChange(first, second, third)
                },
                list = districts
            )
        }
    }
}
