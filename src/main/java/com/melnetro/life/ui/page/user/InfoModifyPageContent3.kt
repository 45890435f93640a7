/*
 * Renders the editable profile fields as one white rounded card. Each label in the string array
 * info_modify_page_arr becomes a row, and the row's position decides both the value shown on its
 * right and the action run on tap. A tap runs a DialogSelectAction built from that index together
 * with the shared scope, sheet state, dialog type and the navigation and edit callbacks. The first
 * row is taller and shows the avatar image, while the others show text. Fields come from a
 * nullable UserInfo, and absent values show as empty strings.
 */
package com.melnetro.life.ui.page.user

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.melnetro.life.R
import com.melnetro.life.model.UserInfoProto
import com.melnetro.life.ui.EasyNavDest
import com.melnetro.life.utils.clickable
import kotlinx.coroutines.CoroutineScope
import unnamed.SexFormatter
import unnamed.ThemeColors

class InfoModifyPageContent3(
    private val scope: CoroutineScope,
    private val onNavigate: (Pair<EasyNavDest, String>) -> Unit,
    private val info: UserInfoProto.UserInfo?,
    private val onEdit: (String) -> Unit,
    private val model: CircleStyleTagsViewModel,
    private val sheetState: ModalBottomSheetState,
    private val dialogType: MutableState<DialogType>,
    private val avatar: State<String?>,
) {

    @Composable
    operator fun invoke() {
        // The outer padding (16dp at the sides and bottom) comes before the background, so the
        // card is inset from the screen; the inner padding, after fillMaxWidth, indents the
        // contents 16dp on the left and 13dp on the right.
        Column(
            modifier = Modifier
                .padding(16.dp, 0.dp, 16.dp, 16.dp)
                .background(Color(0xffffffff), RoundedCornerShape(12.dp))
                .fillMaxWidth()
                .padding(16.dp, 0.dp, 13.dp, 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Labels are tied to fields only by position, so reordering or inserting array entries
            // shifts which value and which tap action each row gets; any entry past index 10 shows
            // an empty value.
            stringArrayResource(id = R.array.info_modify_page_arr).forEachIndexed { index, it ->
                if (index != 0) {
                    // Dividers are drawn only between rows, never above the first.
                    Divider(color = Color(0xFFEBEDF0), thickness = 0.5.dp)
                }
                // Row 0 is 73dp tall to fit the 58dp avatar, and every other row is 52dp.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(if (index == 0) 73.dp else 52.dp)
                        .clickable(
                            false,
                            onClick = DialogSelectAction(
                                scope = scope,
                                index = index,
                                onNav = onNavigate,
                                info = info,
                                onValue = onEdit,
                                model = model,
                                sheetState = sheetState,
                                dialogType = dialogType
                            )
                        ),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = it,
                        fontSize = 14.sp,
                        letterSpacing = 0.5.sp,
                        color = Color(0xFF323233)
                    )
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The value is computed for every row, including row 0, which then renders
                        // an image instead of this text.
                        val content = when (index) {
                            0 -> info?.profilePicture ?: ""
                            1 -> info?.nickName ?: ""
                            2 -> info?.signature ?: ""
                            // With no info, the fallback code 3 is passed to SexFormatter rather
                            // than an empty string.
                            3 -> SexFormatter.format(info?.sex ?: 3)
                            4 -> info?.age ?: ""
                            // The region parts are joined with no separator: province "A", city
                            // "B" and area "C" give "ABC".
                            5 -> (info?.province ?: "") + (info?.city
                                ?: "") + (info?.area ?: "")
                            6 -> info?.constellation ?: ""
                            7 -> info?.characterType ?: ""
                            8 -> info?.major ?: ""
                            9 -> info?.circleLabels ?: ""
                            10 -> {
                                // Keeps at most the first two comma-separated style labels.
                                // "a,b,c" gives "a、b", "a" gives "a", and an empty string splits
                                // to [""] and shows "". A null info gives null labels and falls
                                // through to "".
                                val labels = info?.styleLabels?.split(",")?.take(2)
                                if (labels?.size == 2) "${labels[0]}、${labels[1]}" else labels?.get(
                                    0
                                ) ?: ""
                            }
                            else -> ""
                        }
                        // The first row shows the avatar, falling back to the stored profile picture.
                        if (index == 0) {
                            // A non-empty avatar state value wins; a null or empty one falls back
                            // to the stored profile picture, then to "".
                            val url = (avatar.value ?: "").ifEmpty {
                                info?.profilePicture ?: ""
                            }
                            // RoundedCornerShape(50) means 50 percent corners, so the background
                            // and clip make the 58dp image a circle.
                            AsyncImage(
                                model = url,
                                contentDescription = null,
                                modifier = Modifier
                                    .size(58.dp)
                                    .background(ThemeColors.avatarBackground(), RoundedCornerShape(50))
                                    .clip(RoundedCornerShape(50))
                            )
                        } else {
                            Text(
                                text = content,
                                fontSize = 14.sp,
                                letterSpacing = 0.5.sp,
                                color = Color(0xFF969799)
                            )
                        }
                        // Each row ends with a 4dp gap and a grey chevron, whatever its content.
                        Spacer(modifier = Modifier.width(4.dp))
                        Icon(
                            painter = painterResource(id = R.drawable.ic_right_setting),
                            contentDescription = null,
                            tint = Color(0xFF969799),
                        )
                    }
                }
            }
        }
    }
}
