/*
 * Shows a full-screen, paged list of the activities a given user attends. The top bar holds a
 * fixed title and a back icon wired to onBack. That bar is pushed down by the height of the
 * status-bar inset. The body collects BloggerActivityListViewModel's paging flow for userId as
 * lazy paging items. It draws each loaded entry with FollowActivityItem and passes
 * onNavDestSelected through, so taps inside an item can request navigation.
 */
package com.melnetro.life.ui.page.blogger

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.paging.compose.collectAsLazyPagingItems
import com.melnetro.life.R
import com.melnetro.life.ui.EasyNavDest
import com.melnetro.life.ui.page.follow.FollowActivityItem
import com.melnetro.life.utils.clickable
import unnamed.ThemeColors

/**
 * Top-bar title text, kept as a plain top-level literal rather than a string resource.
 */
val activityListTitle = "活动列表"

/**
 * The view model defaults to a Hilt-provided instance, and both callbacks default to no-ops, so a
 * caller may omit them.
 */
@Composable
fun BloggerActivityList(userId: Long,
                  model: BloggerActivityListViewModel = hiltViewModel(),
                  onBack: () -> Unit = {},
                  onNavDestSelected: (Pair<EasyNavDest, String>) -> Unit = {}) {

    // The content lambda receives the scaffold's inner padding; the list applies it so its first
    // rows sit below the top bar.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = { Text(text = activityListTitle,
                    fontSize = 16.sp,
                    color = ThemeColors.titleText()) },
                modifier = Modifier
                    .wrapContentWidth(Alignment.CenterHorizontally)
                    .padding(
                        top = WindowInsets.statusBars
                            .asPaddingValues()
                            .calculateTopPadding()
                    ),
                navigationIcon = {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_left),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 10.dp)
                            .clickable(onClick = onBack),
                        tint = ThemeColors.iconTint()
                    )
                },
                elevation = 0.dp
            )

        },
        floatingActionButton = {
            Text("This is FAB placeholder!", modifier = Modifier.background(Color.Red))
        },
        content = { contentPadding ->
            val activities = model.getData(userId).collectAsLazyPagingItems()
            LazyColumn(modifier = Modifier
                .fillMaxSize()
                .padding(contentPadding)
            ) {
                // itemCount covers every slot known so far. Reading activities[it] also tells
                // Paging which index is on screen, which is what triggers loading the next page
                // near the end.
                items(activities.itemCount){
                    // A slot whose data is not yet loaded reads as null and is skipped, so it
                    // draws nothing.
                    activities[it]?.let {
                        FollowActivityItem(onNavDestSelected,it)
                    }
                }
            }
        }
    )
}
