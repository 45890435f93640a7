/*
 * Renders one pager page as a column of activity rows, taking its slice of the shared list from
 * the page index. Tapping a registrable row signs up through the view model. Success updates only
 * that row's remembered copy, and failure shows the result message as a toast.
 */
package com.melnetro.life.ui.page.activity

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.melnetro.netmodule.net.model.ActivityOrgVo
import com.melnetro.netmodule.net.model.isRegistrable
import kotlin.math.min
import com.google.accompanist.pager.PagerScope as PagerItemScope
import unnamed.ToastUtil

// Each pager page shows up to three activities.
@Composable
internal fun PagerItemScope.renderPageRow(
    pageIndex: Int,
    activities: List<ActivityOrgVo>,
    viewModel: ActivityListViewModel,
    context: Context
) {
    Column {
        val start = pageIndex * 3
        // The end index is inclusive and clamped to the last element. For example, page 1 of five
        // activities gives start 3 and end min(5, 4) = 4, so two rows; a page past the list gives
        // an empty range.
        val end = min(start + 2, activities.size - 1)
        for (itemIndex in start..end) {
            val activity = activities[itemIndex]
            // Keyed on the activity, so a new object at this index drops the locally signed-up
            // copy.
            val activityState = remember(activity) { mutableStateOf(activity) }

            Spacer(modifier = Modifier.height(20.dp))
            ActivityItem(
                item = activityState.value,
                modifier = Modifier
                    .height(48.dp)
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                onClick = {
                    if (activity.isRegistrable) {
                        viewModel.sign(
                            desc = "",
                            id = activity.id
                        ) { result ->
                            if (result.isSuccess) {
                                // The copy is built from the activity captured at composition,
                                // marked joined with its count raised by one; setting the state
                                // recomposes this row.
                                activityState.value = activity.copy(
                                    flag = true,
                                    userJoinCount = activity.userJoinCount + 1
                                )
                            } else {
                                ToastUtil.showToast(
                                    context = context,
                                    msg = result.message
                                )
                            }
                        }
                    }
                }
            )
        }
    }
}
