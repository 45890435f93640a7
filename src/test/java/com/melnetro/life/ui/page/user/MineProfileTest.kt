package com.melnetro.life.ui.page.user

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.compose.ui.unit.dp
import com.melnetro.life.utils.ProtoDataStore
import com.melnetro.life.waitForText
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The MINE tab shows the seeded user; name and sex are edited on the server and the page. */
class MineProfileTest : MineTestBase() {
    @Test
    fun editNameAndSex() {
        openSettingsRow("资料修改")
        compose.onNodeWithText("名字").performClick()
        val field = compose.onNode(hasSetTextAction())
        field.performTextReplacement("")
        field.performImeAction()
        compose.waitForIdle()
        assertEquals("林晓", serverUser().data.nickName)   // an empty name is not sent

        field.performTextReplacement("林小晓")
        field.performImeAction()
        compose.waitUntil(15_000) { runBlocking { ProtoDataStore.getUserInfo().first().nickName } == "林小晓" }
        assertEquals("林小晓", serverUser().data.nickName)

        compose.onNodeWithText("性别").performClick()
        // the wheel starts on 女; one row down brings 男 to the middle
        compose.onAllNodesWithText("女", useUnmergedTree = true).onLast().performTouchInput { swipeDown(endY = centerY + 36.dp.toPx()) }
        compose.onNodeWithText("确定").performClick()
        compose.waitUntil(15_000) { serverUser().data.sex == 1 }
        compose.waitForText("男")
    }
}
