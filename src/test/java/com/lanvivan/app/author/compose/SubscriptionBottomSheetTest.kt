/*
 * Shows the subscription bottom sheet for an author the reader follows with notifications not
 * muted, then drives it through its semantics tree. A recording AuthorScreenCallbacks appends one
 * word per call, and the dismiss lambda adds its own, so the list of calls shows which callbacks
 * each click reached and in what order. The test checks both labels, checks that the switch is on
 * and calls the push-settings callback, and checks that the Unfollow row adds share and then
 * dismiss.
 */
package com.lanvivan.app.author.compose

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import app.author.SubscriptionButtonState
import app.book.model.PushSubscription
import app.theme.AppTheme
import com.lanvivan.app.author.callback.AuthorScreenCallbacks
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SubscriptionBottomSheetTest {

    private fun View.composeRoot(): ViewRootForTest? {
        if (this is ViewRootForTest) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).composeRoot()?.let { return it }
        return null
    }

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    private fun SemanticsNode.texts(): List<String> =
        all().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    @Test
    fun subscribedAuthorShowsTheSwitchOnAndItsRowChangesThePushSetting() {
        // Holds the calls in the order they arrive, so both which callbacks ran and their sequence
        // can be asserted.
        val calls = mutableListOf<String>()
        val callbacks = object : AuthorScreenCallbacks {
            override fun onShareClick() { calls += "share" }
            override fun onRetryClick() { calls += "retry" }
            override fun onBackClick() { calls += "back" }
            override fun onChangePushSettingsClick() { calls += "push" }
        }
        // Subscribed with muted = false is the state in which the notification switch is expected
        // to read On.
        val state = SubscriptionButtonState(
            subscriptionStatus = PushSubscription.Subscribed(PushSubscription.Subscribed.Push(muted = false)),
        )
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            AppTheme {
                // The trailing lambda records each time the sheet asks to be dismissed.
                showSubscriptionBottomSheet(state, callbacks) { calls += "dismiss" }
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        val root = activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode
        val texts = root.texts()
        // containsAll requires both labels somewhere in the tree, in any order.
        assertTrue(texts.toString(), texts.containsAll(listOf("Notifications about the author", "Unfollow")))

        // The first node that has a toggleable state is taken as the switch. first throws if no
        // such node exists.
        val toggle = root.all().first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
        assertEquals(ToggleableState.On, toggle.config[SemanticsProperties.ToggleableState])
        // The click action must exist and must report true, meaning it handled the click.
        assertTrue(toggle.config[SemanticsActions.OnClick].action!!.invoke())
        assertEquals(listOf("push"), calls)

        // The row is the first clickable node with Unfollow among its own or its descendants'
        // texts. Pre-order search reaches ancestors first, so this picks the outermost such node.
        val unfollow = root.all().first { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null && "Unfollow" in node.texts()
        }
        assertTrue(unfollow.config[SemanticsActions.OnClick].action!!.invoke())
        // The switch click added only push, so it did not close the sheet. The Unfollow click then
        // appends share and dismiss, in that order.
        assertEquals(listOf("push", "share", "dismiss"), calls)
    }
}
