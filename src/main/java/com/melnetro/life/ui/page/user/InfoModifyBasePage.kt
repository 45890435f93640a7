/*
 * Builds the Compose pieces of a profile-editing screen: a flat top bar with a back icon, and the
 * body of a bottom sheet that edits one field at a time. ModifyBottomDialog draws the sheet header
 * with a close icon that hides the ModalBottomSheetState inside the caller's coroutine scope. It
 * then renders the caller's content and, for some dialog types, a confirm button that passes
 * dialogValue's asString() to onConfirm. DialogContent chooses an editor by DialogType, and its
 * pickers write each new choice into the shared MutableState<DialogValue>, so a confirm button
 * reading the same state sees the latest pick. Text fields instead report every edit through
 * onValueChange and confirm only through the keyboard's Done action.
 */
package com.melnetro.life.ui.page.user

import androidx.annotation.ArrayRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.flowlayout.FlowRow
import com.melnetro.life.R
import com.melnetro.life.model.LabelInfoVo
import com.melnetro.life.utils.clickable
import com.melnetro.widget.picker.CityPicker
import com.melnetro.widget.picker.ListItemPicker
import com.melnetro.widget.picker.NumberPicker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.ConditionChecker
import unnamed.DialogValue
import unnamed.Logger
import unnamed.ThemeColors

/**
 * Top app bar with zero elevation, so it shows only backgroundColor with no shadow. The title and
 * the back icon are both tinted with ThemeColors.textPrimary(). Tapping the icon calls back, and
 * the bar does no navigation of its own.
 */
@Composable
fun TopBar(
    title: String = "修改资料",
    backgroundColor: Color = Color.White,
    modifier: Modifier = Modifier,
    back: () -> Unit,
) {
    TopAppBar(
        title = {
            Text(
                title,
                color = ThemeColors.textPrimary(),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                letterSpacing = 0.sp,
            )
        },
        modifier = modifier,
        navigationIcon = {
            Icon(
                //默认使用返回的icon
                painter = painterResource(id = R.drawable.ic_left),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 10.dp)
                    .clickable(false) {
                        back()
                    },
                tint = ThemeColors.textPrimary(),
            )
        },
        backgroundColor = backgroundColor,
        elevation = 0.dp,

        )
}

//底部弹窗主体内容
@Composable
fun ModifyBottomDialog(
    type: DialogType,
    dialogValue: MutableState<out DialogValue>,
    //协程
    coroutineScope: CoroutineScope,
    //定义BottomSheet的状态
    modalBottomSheetState: ModalBottomSheetState,
    onConfirm: (String) -> Unit = {},
    content: @Composable () -> Unit,
) {
    // The sheet body is emitted as loose children, so the caller's layout (usually a Column)
    // stacks the header, content, optional button and bottom spacer in that order.
    val context = LocalContext.current
    //标题栏
    Row(
        modifier = Modifier
            .padding(horizontal = 20.dp, vertical = 12.dp)
            .fillMaxWidth()
            .height(26.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This empty spacer is the same 26dp as the close icon, so with SpaceBetween the title
        // sits in the true centre of the row.
        Spacer(modifier = Modifier.size(26.dp))
        Text(
            type.displayName,
            color = Color.Black,
            fontSize = 15.sp,
            letterSpacing = 0.sp,
        )
        Icon(
            painter = painterResource(id = R.drawable.ic_close_26dp),
            null,
            modifier = Modifier
                .clickable(false) {
                    //使用协程关闭bottomSheet
                    coroutineScope.launch {
                        // hide() is a suspend call, so it has to run in a coroutine, and it runs
                        // in the scope the caller passed in. Only this close icon hides the sheet
                        // here; confirming does not.
                        modalBottomSheetState.hide()
                    }
                },
            tint = ThemeColors.iconTint()
        )
    }

    Spacer(modifier = Modifier.height(20.dp))

    // The caller-supplied editor is drawn between the header and the confirm button.
    content()

    // Which types get a button depends on DialogType's declaration order: every type whose ordinal
    // falls between Sex and Mbti, plus StyleTag. Reordering the enum silently changes this set.
    if (type.ordinal in DialogType.Sex.ordinal..DialogType.Mbti.ordinal ||
        type == DialogType.StyleTag
    ) {
        Text(
            "确定", modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .background(Color(0xFF1C1C1E), shape = RoundedCornerShape(4.dp))
                .padding(top = 11.dp, bottom = 12.dp)
                .clickable(false) {

                    // dialogValue is read at click time, so onConfirm receives whatever the editor
                    // last wrote. If the user never changed the picker, it receives the state's
                    // earlier value instead.
                    Logger.debug("InfoModifyPage dialogValue ${dialogValue.value.asString()}")
                    //点击确定
                    onConfirm(dialogValue.value.asString())
                },
            color = Color.White, fontSize = 15.sp,
            letterSpacing = 0.sp,
            textAlign = TextAlign.Center
        )
    }
    // Bottom padding below the button, or below the content when no button is shown.
    Spacer(modifier = Modifier.height(30.dp))
}

//使用字符串arr
@Composable
fun TextListItemPick(
    @ArrayRes rId: Int,
    default: String,
    dialogValueState: MutableState<DialogValue>
) {

    // Shared picker for string-array-backed fields. The initial selection comes from default, and
    // each scroll updates both the local selection and dialogValueState.
    Logger.debug("TextListItemPick dialogValueState current:${dialogValueState.value.asString()}")

    // 获取数据源
    val dataSource = stringArrayResource(id = rId)
    // 选中的那个数据
    var selectText by remember {
        // remember has no key, so default only seeds the first composition. A later change to
        // default does not move the picker.
        mutableStateOf(default)
    }

    // dialogValueState is written only inside onValueChange. Opening the picker and confirming
    // without scrolling therefore leaves the state as it was before.
    ListItemPicker(
        modifier = Modifier.fillMaxWidth(),
        value = selectText,
        onValueChange = { value ->
            selectText = value
            dialogValueState.value = DialogValue.StringValue(value)
        },
        list = dataSource.toList()
    )
}

/**
 * Picks the editor for dialogType. textFieldValue doubles as the current value: plain text for
 * text fields, a default for list pickers, a number for Age, and comma-separated names for City.
 */
@Composable
fun DialogContent(
    textFieldValue: String,
    dialogType: DialogType,
    list: List<LabelInfoVo>? = emptyList(),
    dialogValueState: MutableState<DialogValue>,
    onValueChange: (String) -> Unit,
    onConfirm: (DialogType, String) -> Unit,
) {
    Logger.debug("DialogContent textFieldValue:$textFieldValue,dialogValueState:${dialogValueState}")
    // Types not listed fall into the empty else branch and render nothing.
    when (dialogType) {
        DialogType.StyleTag -> {
            //标签
            if (list.isNullOrEmpty()) {
                // A null or empty label list returns early, so neither the tag row nor its spacer
                // is drawn.
                return
            }

            //初始化 每个元素的选择状态
            val selectedStates =
                remember { mutableStateListOf(*Array(list.size) { list[it].selected }) }
            // selectedStates is seeded once from each item's selected flag and then toggled
            // locally. The LabelInfoVo items themselves are never updated.
            FlowRow(
                modifier = Modifier.padding(horizontal = 16.dp),
                crossAxisSpacing = 8.dp,
                mainAxisSpacing = 8.dp
            ) {
                list.forEachIndexed { index, item ->
                    //判断是否选中
                    //点击切换选中状态
                    val selected = selectedStates[index]
                    // selected is read during composition, so a tap recomposes the tag with its
                    // new background and text colour.
                    Text(
                        text = item.labelName,
                        modifier = Modifier
                            .clickable(false) {
                                //处理点击逻辑
                                selectedStates[index] = !selectedStates[index]
                                // 拼接所有选中项的下标，以 , 分隔
                                var joinAll = ""
                                // Rebuilds the result from scratch on every tap by joining the
                                // indexes of selected tags in list order. For example, states
                                // [true, false, true] give "0,2", and no selection gives an empty
                                // string. The result holds positions, not label names.
                                list.forEachIndexed { index, item ->
                                    if (selectedStates[index]) {
                                        joinAll =
                                            if (joinAll.isEmpty()) index.toString() else "$joinAll,$index"

                                    }
                                }
                                // Written on every toggle, so the confirm button always sees the
                                // current set.
                                dialogValueState.value = DialogValue.StringValue(joinAll)
                            }
                            .background(
                                color = if (selected) Color(0xFFF03B56).copy(0.1f) else Color(
                                    0xFFF3F4F8
                                ),
                                shape = RoundedCornerShape(4.dp)
                            )
                            .padding(vertical = 8.dp, horizontal = 12.dp),
                        color = if (selected) Color(0xFFF03B56) else ThemeColors.textPrimary(),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        letterSpacing = 0.sp
                    )
                }
            }
            Spacer(modifier = Modifier.height(22.dp))
        }
        // Single-line text input shared by the three free-text fields.
        DialogType.Name, DialogType.Major, DialogType.Signature -> {
            //文本输入框(昵称,个性签名,专业)
            Box(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .height(46.dp)
                    .background(
                        color = Color(0xFFF5F6FA), shape = RoundedCornerShape(
                            4.dp
                        )
                    ),
                contentAlignment = Alignment.CenterStart
            ) {
                Logger.debug("textFieldValue:$textFieldValue")
                // The field is controlled: it displays textFieldValue, so the caller must feed
                // onValueChange back into textFieldValue or typed characters will not appear.
                BasicTextField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp)
                        .imePadding(),
                    value = textFieldValue,
                    onValueChange = onValueChange,
                    textStyle = LocalTextStyle.current.copy(fontSize = 14.sp),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Done,
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = {
                            Logger.debug("KeyboardActions todo with  value:$dialogType,value:$textFieldValue")

                            if (textFieldValue.isEmpty()) {
                                // Done on an empty field does nothing. Any non-empty text,
                                // including spaces only, goes to onConfirm together with the
                                // dialog type.
                                return@KeyboardActions
                            }
                            onConfirm(dialogType, textFieldValue)
                        }
                    ),
                    singleLine = true
                )
            }
        }

        DialogType.Sex -> {
            //使用string-array 获取数据源
            val sexArr = R.array.sex_arr
            // textFieldValue is passed as the picker's starting selection.
            TextListItemPick(sexArr, textFieldValue, dialogValueState)
        }

        DialogType.Age -> {
            //数字滚轮选择1-99
            var age by remember {
                // Non-numeric or empty input falls back to 18. For example, "25" starts at 25
                // while "abc" starts at 18. Because remember has no key, this seed is computed
                // only once.
                mutableStateOf(textFieldValue.toIntOrNull() ?: 18)
            }
            // Each change is stored as DialogValue.IntValue, and the picker limits choices to
            // 1..99.
            NumberPicker(
                modifier = Modifier.fillMaxWidth(),
                value = age,
                onValueChange = {
                    age = it
                    dialogValueState.value = DialogValue.IntValue(it)
                },
                color = Color(0xFFE5E5E5),
                range = 1..99
            )
        }

        // Splits the stored value at commas into up to three levels, with missing parts left
        // empty. For example, "A,B" gives ("A", "B", ""), and an empty string gives three empty
        // parts.
        DialogType.City -> {
            //城市选择框
            //可能存在省市区 三级数据

            val splitLevel = textFieldValue.split(",")
            //解析当前回填的值
            val cityTriple = Triple(
                splitLevel.getOrNull(0) ?: "",
                splitLevel.getOrNull(1) ?: "",
                splitLevel.getOrNull(2) ?: "",
            )
            // The heading and FlowRow below are drawn only when ConditionChecker.check() returns
            // true.
            if (ConditionChecker.check()) {
                Text(
                    text = "热门城市",
                    modifier = Modifier.padding(start = 16.dp, bottom = 12.dp),
                    fontSize = 15.sp,
                    color = ThemeColors.textSecondary(),
                    letterSpacing = 0.sp,
                    textAlign = TextAlign.Center,
                )
                FlowRow(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    crossAxisSpacing = 4.dp,
                    mainAxisSpacing = 12.dp
                ) {
                }
            }


            Spacer(modifier = Modifier.height(14.dp))
            // Three column headings spread across the width with SpaceAround.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.Top
            ) {
                val cityArr = arrayOf("省份", "城市", "区县")
                for (index in cityArr.indices) {
                    Text(
                        text = cityArr[index],
                        modifier = Modifier,
                        fontSize = 15.sp,
                        color = Color.Black,
                        letterSpacing = 0.sp,
                        textAlign = TextAlign.Center,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
            }

            Spacer(modifier = Modifier.height(2.dp))
            // The picker starts at the parsed triple and reports each change as a CityValue of all
            // three levels.
            CityPicker(
                initial = cityTriple
            ) { p, c, d ->
                Logger.debug("CityPicker ${p},${c},${d}")
                dialogValueState.value = DialogValue.CityValue(p, c, d)
                //更新所选的 3级城市 名称
            }

        }

        DialogType.Horoscope -> {
            //使用string-array 获取数据源
            val horoscopesArr = R.array.horoscope
            // Same list-picker pattern as Sex, backed by a different string array.
            TextListItemPick(horoscopesArr, textFieldValue, dialogValueState)
        }

        DialogType.Mbti -> {
            //使用string-array 获取数据源
            val mbtiArr = R.array.personality_type
            // Same pattern again, with textFieldValue as the initial selection.
            TextListItemPick(mbtiArr, textFieldValue, dialogValueState)

        }

        else -> {}
    }

}
