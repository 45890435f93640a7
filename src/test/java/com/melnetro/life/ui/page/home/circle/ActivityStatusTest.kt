/*
 * Renders one activity in two different cards and checks that the running wording of each appears.
 * The activity's two times sit one hour on either side of the moment the test starts. Both cards
 * read the same ActivityVo, so a change to how either card works out status from those times would
 * show up here.
 */
package com.melnetro.life.ui.page.home.circle

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.melnetro.life.ui.page.follow.FollowActivityItem
import com.melnetro.netmodule.net.model.ActivityVo
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The status on an activity's card, in a circle category's activities and in the follow tab's. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class ActivityStatusTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun anActivityUnderWayIsShownAsRunning() {
        // Read once, so both times are measured from the same instant. The one-hour margins leave
        // room for the delay before rendering.
        val now = System.currentTimeMillis()
        // The times are millisecond strings: 3_600_000 is one hour. One is an hour ahead of now
        // and one an hour behind, so the current time falls between them.
        val running = ActivityVo("", "", "${now + 3_600_000}", "", "夜骑", "", "", "${now - 3_600_000}", "", 0, 0, 1, 0, null, "", "")
        compose.setContent {
            Column {
                ActivityImageWithInfo(running)
                // The click handler is a no-op because only the rendered status is checked.
                FollowActivityItem({}, running)
            }
        }
        // assertExists needs just one matching node, so each label is checked across both cards
        // together, not tied to a particular card.
        compose.onNodeWithText("进行中").assertExists()
        compose.onNodeWithText("已开始").assertExists()
    }
}
