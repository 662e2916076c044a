/*
 * Draws two group-call rows in Compose under the app theme, one succeeded and one missed. It then
 * reads every text in the unmerged semantics tree to check that only the succeeded row adds its
 * duration after the status. composeRoot finds the Compose host below the window's decor view, all
 * flattens the semantics tree, and call builds both rows from the same data. The rows differ only
 * in id and status, so the status alone explains any difference in their texts.
 */
package com.yandex.messaging.ui.calllist

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.colors.Ds
import com.yandex.messaging.veltevan.domain.entities.CallHistoryData
import com.yx360.design.BrandTheme
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class GroupCallItemTest {

    /**
     * Depth-first search of the view tree that returns the first view implementing
     * ViewRootForTest, or null when no Compose host is attached.
     */
    private fun View.composeRoot(): ViewRootForTest? {
        if (this is ViewRootForTest) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).composeRoot()?.let { return it }
        return null
    }

    /**
     * Pre-order list of this node and all of its descendants; the unmerged tree keeps each Text
     * separate, so status and duration strings are not joined into one.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /**
     * The fifth argument, 125 * 60_000 ms = 7 500 000 ms, gives the 125 minutes the assertion
     * below expects. The callInfo title is the same for both rows.
     */
    private fun call(id: String, status: CallHistoryData.Status) = CallHistoryData.GroupCall(
        id, status, CallHistoryData.Direction.INCOMING, 0L, 125 * 60_000L,
        name = null, chatId = null, isCalendarMeeting = false, isVideo = false,
        callInfo = CallHistoryData.CallInfo("Standup"),
    )

    @Test
    fun onlyASucceededCallShowsItsDurationAfterTheStatus() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            Ds.Theme(isDarkTheme = false, brandTheme = BrandTheme.Messenger) {
                Column {
                    GroupCallItem(call("a", CallHistoryData.Status.SUCCEEDED), null, onClick = {})
                    GroupCallItem(call("b", CallHistoryData.Status.MISSED), null, onClick = {})
                }
            }
        }
        // Runs the pending main-looper work so composition and layout finish before the semantics
        // tree is read.
        shadowOf(Looper.getMainLooper()).idle()

        // Collects every Text value in the tree; texts.toString() is the assertion message, so a
        // failure prints everything that was drawn.
        val texts = activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode.all()
            .flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        // 125 minutes read as 2 h 5 min; a missed call shows its status alone.
        assertTrue(texts.toString(), texts.any { it.startsWith("Incoming ∙ 2 ") && it.endsWith(" 5 мин") })
        // The missed row must show the exact string "Missed", with no text beginning "Missed ∙",
        // so no separator or duration follows its status.
        assertTrue(texts.toString(), "Missed" in texts)
        assertTrue(texts.toString(), texts.none { it.startsWith("Missed ∙") })
    }
}
