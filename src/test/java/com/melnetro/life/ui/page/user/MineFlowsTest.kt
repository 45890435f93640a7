package com.melnetro.life.ui.page.user

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.melnetro.life.GlobalUtil
import com.melnetro.life.waitForText
import com.melnetro.netmodule.net.Api
import com.melnetro.netmodule.net.model.Params4GetTags
import com.melnetro.netmodule.net.model.RequestData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** Circle tags, logout and account deletion from the MINE tab. */
class MineFlowsTest : MineTestBase() {
    /** Opens the tags page of [circle] from the profile editor and waits for its [label]. */
    private fun openCircleTags(circle: String, label: String) {
        openSettingsRow("资料修改")
        compose.onNodeWithText("圈子标签").performScrollTo().performClick()
        compose.waitForText(circle)
        compose.onNodeWithText(circle).performScrollTo().performClick()
        compose.waitForText(label)
    }

    @Test
    fun circleTagsSavedComeBack() {
        openCircleTags("城市骑行", "长途骑行")
        compose.onNodeWithText("长途骑行").performClick()
        compose.onNodeWithText("早起").performClick()
        compose.onNodeWithText("保存").performClick()
        // the server gives the saved labels back for that circle
        compose.waitUntil(15_000) {
            Api.service.getCircleLabels(RequestData(Params4GetTags(21))).execute().body()!!.data[0].labelIds == "201,203"
        }
    }

    @Test
    fun circleTagsOfAStoredCircleKeepTheEdit() {
        // the MINE tab stored this circle's labels (101,103): they seed the page, and a tap adds to them
        openCircleTags("街头潮牌", "改衣")
        compose.waitForText("5岁")   // the stored row (circle age 5) has seeded the page
        compose.onNodeWithText("改衣").performClick()
        compose.onNodeWithText("保存").performClick()
        compose.waitUntil(15_000) {
            Api.service.getCircleLabels(RequestData(Params4GetTags(11))).execute().body()!!.data[0].labelIds == "101,103,102"
        }
    }

    @Test
    fun logoutClearsSession() {
        openSettingsRow("退出登录")
        compose.waitForIdle()
        // the page is left at once, and its view model (running the logout) lives until the
        // transition ends: on a device that takes time, so here the clock waits for the logout
        compose.mainClock.autoAdvance = false
        compose.onAllNodesWithText("退出登录").onLast().performClick()   // the sheet's confirm
        compose.waitUntil(15_000) { GlobalUtil.getToken().isEmpty() }
        compose.mainClock.autoAdvance = true
        compose.waitForText("立即探索")   // the stores are cleared, so the app starts over at the guide
    }

    @Test
    fun deleteAccountRemovesUser() {
        openSettingsRow("注销账号")
        compose.onNodeWithText("申请注销").performClick()
        compose.waitForIdle()
        compose.onAllNodesWithText("注销账号").onLast().performClick()
        compose.waitUntil(15_000) { GlobalUtil.getToken().isEmpty() }
        assertFalse(serverUser().success)
        assertEquals(0, compose.onAllNodes(androidx.compose.ui.test.hasText("申请注销")).fetchSemanticsNodes().size)
    }
}
