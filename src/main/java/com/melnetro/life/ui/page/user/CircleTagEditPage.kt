/*
 * Lets the user edit one circle's age and its skill and personality labels, then save them
 * remotely and locally. CircleTagEditPage takes the first tag info from circleTagsViewModel, loads
 * the stored row for that circle from the local DAO, and uses it to seed the age and the selected
 * label ids. The selected ids sit in a snapshot state list that ContentPage reads to draw the
 * chips, and ContentPage changes it through the toggle callback. Saving sends an UpdateTagVo
 * through userInfoModifyViewModel.update, and its callback writes a copy with the new age and
 * comma-joined ids back to the DAO. Each result message is shown as a snackbar.
 */
package com.melnetro.life.ui.page.user

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.asFlow

import com.google.accompanist.flowlayout.FlowRow
import com.melnetro.life.R
import com.melnetro.life.model.CircleTagsInfo
import com.melnetro.life.model.LabelInfoVo
import com.melnetro.life.ui.EasyNavDest
import com.melnetro.life.ui.components.ErrorOrEmptyView
import com.melnetro.life.ui.components.ColumnPage
import com.melnetro.life.utils.clickable
import com.melnetro.netmodule.net.model.UpdateTagVo


import com.google.gson.JsonArray
import unnamed.Logger
import unnamed.ServiceLocator
import unnamed.ThemeColors
import com.google.gson.Gson

/**
 * The page does not keep any screen state of its own; the age and the selected ids are remembered
 * here and passed down to ContentPage.
 */
@Composable
fun CircleTagEditPage(
    circleTagsViewModel: CircleTagsViewModel = hiltViewModel(),
    userInfoModifyViewModel: UserInfoModifyViewModel = hiltViewModel(),
    back: () -> Unit,
    onZgSelected: (Pair<EasyNavDest, String>) -> Unit,
) {
    Logger.log("CircleTagEditPage...... ")
    val scaffoldState = rememberScaffoldState()
    // Label ids are stored as strings; the save handler and ContentPage's log convert every entry
    // with toInt, so each entry must be a numeric string.
    val selectedIds = remember { mutableStateListOf<String>() }

    // The initial empty list keeps info null until the view model's first emission.
    val tagsState = circleTagsViewModel.tags.asFlow().collectAsState(initial = emptyList())
    // Starts as null, so no snackbar is shown until update produces a result.
    val resultState = userInfoModifyViewModel.result.asFlow().collectAsState(initial = null)
    // Age starts at 0 years, the lower end of the slider's 0..20 range.
    val circleAgeState =remember { mutableStateOf(0f) }
    // Only the first element is used, and it stays null while the list is empty or null.
    val info = tagsState.value?.firstOrNull()
    if (info == null) {
        CircularProgressIndicator()
    } else {
        // The stored row for this circle is null until the DAO flow first emits.
        val local = ServiceLocator.getInstance().circleTagsDao().getCircleTags(info.circleId).collectAsState(null)
        // Keyed on the stored row, so the effect runs again whenever a different row value arrives
        // and seeds the age and selection again.
        LaunchedEffect(local.value) {
            local.value?.let {
                // A stored age that does not parse as a number leaves the current slider value
                // unchanged; for example, "7" becomes 7f.
                it.circleAge?.toFloatOrNull()?.let { age ->
                    circleAgeState.value = age
                }
            }
            val labelIds = local.value?.labelIds
            // An empty or missing stored id list keeps whatever is already selected.
            if (!labelIds.isNullOrEmpty()) {
                Logger.log("tagsInfo.labelIds :" + info.labelIds)
                selectedIds.clear()
                // Clearing first replaces the selection rather than merging it; for example,
                // "3,12" becomes ["3", "12"].
                selectedIds.addAll(labelIds.split(",").toList())
            }
        }
    }

    Scaffold(
        scaffoldState = scaffoldState,
        bottomBar = {
            Text(
                text = "保存",
                color = Color.White,
                fontSize = 15.sp,
                letterSpacing = 0.sp,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .navigationBarsPadding()
                    .padding(start = 16.dp, end = 16.dp, bottom = 20.dp)
                    .fillMaxWidth()
                    .background(Color(0xFF1C1C1E), RoundedCornerShape(4.dp))
                    .padding(top = 11.dp, bottom = 12.dp)
                    .clickable(false) {
                        Logger.log("1 todo 保存 selectedIds:$selectedIds")
                        // Tapping save does nothing while the tag info has not loaded.
                        if (info != null) {
                            // The age is cut to whole years, so 7.6 is sent as "7". Each selected
                            // id is parsed to Int here.
                            val tag = UpdateTagVo(
                                circleAgeState.value.toInt().toString(),
                                info.circleId,
                                selectedIds.map { it.toInt() })
                            // The local row is written only inside the callback passed to update,
                            // not before the call.
                            userInfoModifyViewModel.update(
                                circleLabels = listOf(tag)
                            ) {
                                // Fields other than age and labelIds come from the view model's
                                // info, not from the stored local row.
                                val copy = info.copy(
                                    circleAge = circleAgeState.value.toInt().toString(),
                                    labelIds = selectedIds.joinWithCommas()
                                )
                                Logger.log("2 todo 更新本地数据库 tagsInfo:$copy")
                                val tagsDao = ServiceLocator.getInstance().circleTagsDao()
                                tagsDao.update(copy)
                            }
                        }
                    },
            )
        }
    ) { paddingValues ->
        Logger.log("CircleTagEditPage updateState:" + tagsState.value)
        if (info != null) {
            ContentPage(
                modifier = Modifier.padding(paddingValues),
                circleAgeValue = circleAgeState.value,
                tagsVo =info ,
                selectedIds = selectedIds,
                back = back,
                onValueChange = {  v -> circleAgeState.value = v },
                toggle = toggle@{ tag, isChecked ->
                    if (selectedIds.contains(tag.labelId.toString())) {
                        selectedIds.remove(tag.labelId.toString())
                    } else {
                        selectedIds.add(tag.labelId.toString())
                    }
                },
            )
        } else {
            // Shown in the scaffold body whenever info is null, including while the data is still
            // loading.
            ErrorOrEmptyView(text = R.string.no_data)
        }
        Logger.log("CircleTagEditPage modifyState:" + resultState)
        // Keyed on the result value, so each new result shows its message once and recomposition
        // does not show it again.
        LaunchedEffect(resultState.value) {
            resultState.value?.let {
                scaffoldState.snackbarHostState.showSnackbar(it.message)
            }
        }
    }
}

/**
 * Joins the entries with a comma between each pair and none at the end: ["3","12"] gives "3,12",
 * and an empty list gives "". This is the format that the seeding effect splits back apart.
 */
fun SnapshotStateList<String>.joinWithCommas(): String {
    return fold(initial = StringBuilder("")) { acc, s ->
        if (acc.isNotEmpty()) {
            acc.append(",")
        }
        acc.append(s)
        acc
    }.toString()
}


/**
 * Draws everything from its parameters and reports slider moves and chip taps through
 * onValueChange and toggle, so the caller owns all state.
 */
@Composable
fun ContentPage(
    circleAgeValue: Float,
    tagsVo: CircleTagsInfo,
    selectedIds: List<String>,
    back: () -> Unit,
    modifier: Modifier = Modifier,
    onValueChange: (Float) -> Unit,
    toggle: (LabelInfoVo, Boolean) -> Unit,
) {
    // The log maps every id to Int, so a non-numeric id would throw here as well.
    Logger.log(
        "ContentPage circleAgeValue:" + circleAgeValue +
                " tagsVo:" + tagsVo + ",selectedIds:" + selectedIds.map { it.toInt() }
    )
    ColumnPage(
        modifier = modifier
            .fillMaxSize()
            .background(ThemeColors.pageBackground()),
        topBar = {
            TopBar(
                title = tagsVo.circleName,
                back = back,
            )
        },
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 12.dp)
                .background(Color.White, RoundedCornerShape(12.dp))
                .padding(start = 16.dp, top = 22.dp, end = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = "圈领",
                color = ThemeColors.textPrimary(),
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = 0.sp,
            )
            // The width is screen width minus 102 dp, and the step below uses integer division: a
            // 360 dp screen gives 258, and 258 / 20 gives 12 dp per year.
            val dialogWidth = LocalConfiguration.current.screenWidthDp - 102
            // Horizontal distance in dp that the age label moves per year on the slider
            val offset = dialogWidth / 20

            Spacer(modifier = Modifier.height(2.dp))
            // The label moves right by offset times age; with 12 dp per year, age 10 shifts it 120
            // dp beyond its 20 dp padding.
            Text(
                text = "${circleAgeValue.toInt()}岁",
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .offset(x = (offset * circleAgeValue).dp),
                color = ThemeColors.textPrimary(),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                letterSpacing = 0.sp,
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .height(37.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = "0",
                    modifier = Modifier.width(20.dp),
                    color = ThemeColors.textSecondary(),
                    fontSize = 12.sp,
                    letterSpacing = 0.sp,
                )
                // The range 0..20 matches the "0" and "20" end labels. With steps = 0 the slider
                // is continuous, so values are fractional and are cut to whole years for display
                // and saving.
                Slider(
                    value = circleAgeValue,
                    onValueChange = onValueChange,
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f),
                    valueRange = 0f..20f,
                    steps = 0,
                    colors = SliderDefaults.colors(
                        thumbColor = Color(0xFFF03B56),
                        activeTrackColor = Color(0xFFF03B56),
                        inactiveTrackColor = ThemeColors.pageBackground(),
                    ),
                )
                Spacer(modifier = Modifier.width(width = 8.dp))
                Text(
                    text = "20",
                    modifier = Modifier.width(20.dp),
                    color = ThemeColors.textSecondary(),
                    fontSize = 12.sp,
                    letterSpacing = 0.sp,
                    textAlign = TextAlign.End,
                )
            }
            Spacer(modifier = Modifier.height(32.dp))
            // Skills come first and personality second; the index picks the heading text below.
            val items = arrayOf(tagsVo.skillsLabels, tagsVo.personalityLabels)
            items.forEachIndexed { index, item ->
                Text(
                    text = if (index == 0) "技能" else "个性",
                    color = ThemeColors.textPrimary(),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                    letterSpacing = 0.sp,
                )
                Logger.log("item.size:" + (item as? JsonArray))
                // If a section is not a JsonArray, its heading and spacers still show but no chips
                // are drawn.
                val jsonArray = item as? JsonArray
                Spacer(modifier = Modifier.height(10.dp))
                if (jsonArray != null) {
                    // Gson parses each array element into a LabelInfoVo for display.
                    val tags =
                        Gson().fromJson(jsonArray, Array<LabelInfoVo>::class.java)
                            .toMutableList()
                    FlowRow(mainAxisSpacing = 8.dp, crossAxisSpacing = 8.dp) {
                        tags.forEach { tag ->
                            val isChecked = selectedIds.contains(tag.labelId.toString())
                            Text(
                                text = tag.labelName,
                                modifier = Modifier
                                    .clickable(false) { toggle(tag, isChecked) }
                                    .background(
                                        if (isChecked) Color(0xFFF03B56).copy(alpha = 0.10f) else Color(
                                            0xFFF3F4F8
                                        ), RoundedCornerShape(4.dp)
                                    )
                                    .padding(horizontal = 12.dp, vertical = 8.dp),
                                color = if (isChecked) Color(0xFFF03B56) else ThemeColors.textPrimary(),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Normal,
                                letterSpacing = 0.sp,
                            )
                        }
                    }
                }
                Spacer(modifier = Modifier.height(22.dp))
            }
        }
    }
}
