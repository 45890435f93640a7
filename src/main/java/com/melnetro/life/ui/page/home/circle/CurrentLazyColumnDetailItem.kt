/*
 * Renders the hot-topic recommendation block of a circle detail item inside a padded column with
 * rounded top corners. The detail's circleFocusHomeDisplay is used only if it is a Gson
 * JsonObject, which is then converted into CircleFocusHomeDisplay and shown through HotTopicItem.
 * Whether the block appears is held in a remembered Boolean state seeded from GlobalUtil. The
 * companion helpers read and write that state, and the hide callback is handed the same state
 * object.
 */
package com.melnetro.life.ui.page.home.circle

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.melnetro.life.GlobalUtil
import com.melnetro.life.ui.EasyNavDest
import com.melnetro.netmodule.net.model.CircleFocusHomeDisplay
import com.melnetro.netmodule.net.model.HomeCircleDetail

import com.google.gson.JsonObject as FocusHomeDisplay
import com.google.gson.Gson as JsonConverter
import unnamed.Logger

/**
 * 最新 - 详情项
 */
class CurrentLazyColumnDetailItem(
    private val detail: HomeCircleDetail,
    private val enabled: Boolean,
    private val index: Int,
    private val onNavigate: (Pair<EasyNavDest, String>) -> Unit,
) {

    /**
     * The companion functions are plain accessors on a MutableState, and updateFlag just delegates
     * to setFlag, so a write through either one recomposes every reader of the state.
     */
    companion object {
        fun updateFlag(state: MutableState<Boolean>, flag: Boolean) {
            setFlag(state, flag)
        }

        fun getFlag(state: MutableState<Boolean>): Boolean {
            return state.value
        }

        fun setFlag(state: MutableState<Boolean>, flag: Boolean) {
            state.value = flag
        }
    }

    @Composable
    fun LazyItemScope.renderDetailItem() {
        Spacer(modifier = Modifier.height(22.dp))
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 0.dp)
                .clip(shape = RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 热点话题推荐
            val detailCircleFocusHomeDisplay = detail.circleFocusHomeDisplay
            // This is a safe cast, so any value that is not a JsonObject becomes null and the
            // whole block is skipped.
            val fsCircleFocusHomeDisplay = (detailCircleFocusHomeDisplay as? FocusHomeDisplay)
            Logger.log("热门话题推荐 circleFocusHomeDisplay:$fsCircleFocusHomeDisplay")
            // GlobalUtil is read only when this state is first remembered, so later changes to the
            // global setting are not seen while the item stays in composition.
            val gHotTopicViewOpened = remember { mutableStateOf(GlobalUtil.isHotTopicViewOpened()) }
            if (getFlag(gHotTopicViewOpened)) {
                if (fsCircleFocusHomeDisplay != null) {
                    val circleFocusHomeDisplay = JsonConverter().fromJson(fsCircleFocusHomeDisplay, CircleFocusHomeDisplay::class.java)
                    if (circleFocusHomeDisplay != null) {
                        // Keyed remembers keep the same callback instances across recompositions
                        // and rebuild them only when index, onNavigate or the state object
                        // changes.
                        val onRefresh = remember(index, onNavigate) { OpenCircleListH5(index, onNavigate) }
                        val onHotTopicHide = remember(gHotTopicViewOpened) { ClearFlagAction(gHotTopicViewOpened) }
                        val onHotTopicOpen = remember(onNavigate) { CircleFocusDetailAction(onNavigate) }
                        HotTopicItem(enabled, circleFocusHomeDisplay, onRefresh, onHotTopicHide, onHotTopicOpen)
                        Spacer(modifier = Modifier.height(28.dp))
                    }
                }
            }
        }
    }

}
