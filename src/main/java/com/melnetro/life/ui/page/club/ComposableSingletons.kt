/*
 * Holds reusable composable lambdas for the club pages, with one nested object per page. The list
 * page gets a category title, the info page gets bottom padding and the body of a chat button, and
 * the photos page gets a title and a back icon. Because each lambda is a val in an object, it is
 * created once and shared by every caller and recomposition. All the text uses the primary theme
 * colour with zero letter spacing, and the back icon is the only element tinted from
 * AppTheme.colors.
 */
package com.melnetro.life.ui.page.club

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.melnetro.life.R
import unnamed.AppTheme
import unnamed.ThemeColors

/**
 * 社团相关页面使用的无参可组合 lambda
 * */
object ClubComposableSingletons {

    /**
     * ClubListPage 社团分类标题
     * */
    object ClubListPageKt {

        val categoryTitleLambda: @Composable () -> Unit = {
            Text(
                text = "社团分类",
                fontSize = 16.sp,
                color = ThemeColors.primaryText(),
                fontWeight = FontWeight.Medium,
                letterSpacing = 0.sp
            )
        }

    }

    /**
     * ClubInfoPage
     * */
    object ClubInfoPageKt {

        // 底部留白与导航栏占位
        val itemLambda: @Composable LazyItemScope.() -> Unit = {
            Spacer(Modifier.height(20.dp))
            Spacer(Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
        }

        // 聊聊按钮内容
        val chatButtonLambda: @Composable RowScope.() -> Unit = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A null contentDescription leaves the icon out of accessibility, so the button is
                // announced only through its text.
                Icon(
                    painter = painterResource(R.drawable.ic_chat_small),
                    contentDescription = null,
                    tint = ThemeColors.primaryText()
                )
                // The 2 dp gap keeps the icon and label close together, and the Row centres both
                // vertically.
                Spacer(Modifier.width(2.dp))
                Text(
                    text = "聊聊",
                    fontSize = 14.sp,
                    color = ThemeColors.primaryText(),
                    fontWeight = FontWeight.SemiBold,
                    letterSpacing = 0.sp
                )
            }
        }
    }

    /**
     * ClubPhotosPage
     * */
    object ClubPhotosPageKt {

        // [title] 社团图库
        val titleLambda: @Composable () -> Unit = {
            Text(
                text = "社团图库",
                fontSize = 16.sp,
                color = ThemeColors.primaryText(),
                fontWeight = FontWeight.Medium,
                letterSpacing = 0.sp
            )
        }

        // 返回图标
        val backIconLambda: @Composable () -> Unit = {
            Icon(
                painterResource(id = R.drawable.ic_back_w),
                contentDescription = "Back",
                tint = AppTheme.colors.iconColor
            )
        }
    }

}
