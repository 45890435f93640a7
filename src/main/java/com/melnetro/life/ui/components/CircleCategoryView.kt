/*
 * Renders a row of category titles (by default "圈子" and "地点") that share one dropdown, which shows
 * either a circle list or a city picker. Three remembered states drive it: expanded controls
 * visibility, isCircleCategory chooses the panel content and its height, and selected collects the
 * picker's province, city and area. The place panel hands selected to onCity only through its
 * confirm text. Circle rows are drawn by CircleMenuItem; choosing one closes the menu and calls
 * onItem, with null standing for the "不限" row.
 */
package com.melnetro.life.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.PopupProperties
import com.melnetro.life.R
import com.melnetro.life.utils.clickable
import com.melnetro.netmodule.net.model.CircleAttentionOrgInfo
import com.melnetro.widget.picker.CityPicker
import unnamed.Logger
import unnamed.ThemeColors

/**
 * 圈子分类选择器：标题行 + 下拉面板（圈子列表 / 地点选择）。
 */
@Composable
fun CircleCategoryView(
    circleList: List<CircleAttentionOrgInfo>,
    list: List<String> = mutableListOf("圈子", "地点"),
    onCity: (Triple<String, String, String>?) -> Unit,
    onItem: (CircleAttentionOrgInfo?) -> Unit
) {
    // One expanded flag serves every title, so tapping any title flips it open or closed whichever
    // panel it is showing.
    val expanded = remember { mutableStateOf(false) }
    val isCircleCategory = remember { mutableStateOf(true) }
    // Lives in remember at this level, so it outlasts closing the menu: reopening the place panel
    // seeds CityPicker with the last choice, and neither confirm nor close resets it.
    val selected = remember { mutableStateOf<Triple<String, String, String>?>(null) }
    // 标题行宽度：屏幕宽度减 1dp
    val panelWidth = LocalConfiguration.current.screenWidthDp-1
    // 菜单面板宽度：屏幕宽度减 32dp
    val menuPanelWidth = LocalConfiguration.current.screenWidthDp - 32

    Spacer(modifier = Modifier.height(1.dp))
    Column(modifier = Modifier.fillMaxWidth()) {
        // 标题行（分类名 + 下拉箭头）
        Row(
            modifier = Modifier
                .width(panelWidth.dp)
                .height(50.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Each title row takes weight 1f, so the titles split the row's width left over after
            // the 20dp spacers between them. When there is more than one title, the first label is
            // pushed to the end of its slice and the rest start at the left.
            list.forEachIndexed { index, item ->
                if (index > 0) {
                    Spacer(modifier = Modifier.width(20.dp))
                }
                Row(
                    modifier = Modifier
                        // 标题内边距
                        .padding(start = 16.dp, top = 12.dp, end = 16.dp)
                        // 等宽分片：每个标题占均分宽度
                        .weight(1f)
                        .height(22.dp)
                        .clickable(false) {
                            // Index 0 selects the circle panel, and every other index selects the
                            // place panel. With three titles, taps on the second and third show
                            // the same city picker.
                            isCircleCategory.value = index == 0
                            expanded.value = !expanded.value
                        },
                    horizontalArrangement = if (index == 0 && list.size != 1) Arrangement.End else Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = item,
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        letterSpacing = 0.sp
                    )
                    Spacer(modifier = Modifier.width(5.dp))
                    Image(
                        painter = painterResource(id = R.drawable.ic_category_filter),
                        contentDescription = null
                    )
                }
            }
        }
        // 使用 DropdownMenu 在标题下方弹出面板，点击外部自动关闭
        DropdownMenu(
            expanded = expanded.value,
            onDismissRequest = { expanded.value = false },
            modifier = Modifier
                .width(menuPanelWidth.dp)
                .height(if (isCircleCategory.value) 204.dp else 223.dp)
                .background(
                    color = Color(0xFF313131),
                    shape = RoundedCornerShape(12.dp)
                ),
            offset = DpOffset(20.dp, 1.dp),
            properties = PopupProperties(dismissOnClickOutside = true)
        ) {
            // 地点面板标题栏
            if (!isCircleCategory.value) {
                // Header bar shown only for the place panel, which is also given more height
                // (223dp against 204dp for circles). Confirm, title and close are aligned to the
                // bottom-start, bottom-center and bottom-end of this 33dp box.
                Box(
                    modifier = Modifier
                        .width(menuPanelWidth.dp)
                        .padding(start = 16.dp, end = 16.dp)
                        .height(33.dp)
                ) {
                    // Confirm closes the menu and passes selected.value, which is still null if
                    // the picker never reported a change since composition.
                    Text(
                        text = "确定",
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .background(color = Color.White, shape = RoundedCornerShape(4.dp))
                            .height(25.dp)
                            .padding(start = 12.dp, end = 12.dp, top = 4.dp)
                            .align(Alignment.BottomStart)
                            .clickable { expanded.value = false; onCity(selected.value) },
                        color = ThemeColors.primaryColor(),
                        fontSize = 12.sp,
                        letterSpacing = 0.sp
                    )
                    Text(
                        text = "地点",
                        modifier = Modifier
                            .padding(start = 16.dp)
                            .align(Alignment.BottomCenter),
                        color = Color.White,
                        fontSize = 14.sp,
                        letterSpacing = 0.sp
                    )
                    // Closing here only hides the menu; the picked triple is kept and onCity is
                    // not called.
                    Image(
                        painter = painterResource(id = R.drawable.ic_close_26dp),
                        contentDescription = null,
                        modifier = Modifier
                            .clickable { expanded.value = false }
                            .align(Alignment.BottomEnd)
                            .padding(end = 16.dp)
                    )
                }
            }
            // The null "不限" row always comes first, followed by one row per entry of circleList in
            // list order; an empty circleList leaves only "不限".
            if (isCircleCategory.value) {
                // 圈子面板
                // “不限”
                CircleMenuItem(info = null, onItem = { expanded.value = false; onItem(it) })
                circleList.forEach { info ->
                    CircleMenuItem(info = info, onItem = { expanded.value = false; onItem(info) })
                }
            } else {
                // 地点面板：城市选择器
                val provinceList = selected.value ?: Triple("", "", "")
                // With nothing picked yet, the picker is given a triple of three empty strings.
                CityPicker(false, true, provinceList, modifier = Modifier.width(menuPanelWidth.dp)) { province, city, area ->
                    Logger.log("CityPicker2 $province,$city,$area")
                    val cur = selected.value
                    // copy replaces all three components, so both branches end up storing the same
                    // new triple (province, city, area).
                    selected.value = cur?.copy(province, city, area) ?: Triple(province, city, area)
                }
            }
        }
    }
}

// 圈子菜单项，info 为 null 时显示“不限”
@Composable
fun CircleMenuItem(info: CircleAttentionOrgInfo?, onItem: (CircleAttentionOrgInfo?) -> Unit) {
    // The elvis operator falls back to "不限" whenever the safe-call chain yields null, which
    // includes info being null.
    val name = info?.circleName ?: "不限"
    DropdownMenuItem(
        onClick = { onItem(info) },
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .height(50.dp)
            .drawBehind {
                // Draws a faint bottom divider. Setting y to height minus half the stroke keeps
                // the whole stroke inside the item. For example, a 50dp item at density 2 is 100px
                // tall with a 2px stroke, so y is 99 and the line covers 98px to 100px.
                val strokeWidth = 1.dp.toPx()
                val y = size.height - strokeWidth / 2
                drawLine(
                    color = Color.White.copy(alpha = 0.06f),
                    start = Offset(0f, y),
                    end = Offset(size.width, y),
                    strokeWidth = strokeWidth
                )
            }
    ) {
        Text(text = name, modifier = Modifier, color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Normal, letterSpacing = 0.sp)
    }
}

// “不限”映射为 null，其余原样返回
fun String?.orNullIfUnlimited(): String? = if (this == "不限") null else this
