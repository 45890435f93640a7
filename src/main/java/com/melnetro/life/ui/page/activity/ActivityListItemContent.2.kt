package com.melnetro.life.ui.page.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.melnetro.life.R
import com.melnetro.life.ui.components.ErrorOrEmptyView
import com.melnetro.life.ui.page.tool.NoMoreRow
import com.melnetro.netmodule.net.model.ActivityListItemVo

class ActivityListItemContent(val items: List<ActivityListItemVo>) {
    @Composable
    fun LazyItemScope.buildItemContent() {
        // An empty list fills the page with the empty-state view on black. Otherwise only the
        // end-of-list footer is added here, not the items.
        if (items.isEmpty()) {
            ErrorOrEmptyView(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black),
                errorOrEmptyIcon = R.mipmap.ic_activity_empty,
                errorOrEmptyText = R.string.no_activities
            )
        } else {
            Spacer(modifier = Modifier.height(36.dp))
            NoMoreRow()
        }
        // This 36dp bottom gap is added in both branches.
        Spacer(modifier = Modifier.height(36.dp))
    }
}
