/*
 * Renders the other user's goal screen in a bare Compose activity with inspection mode on, then
 * checks that the on-screen texts include the given user name and the "12/24" books count. The
 * steps run in order: set the content, idle the main looper so the composition runs, find the
 * Compose root in the view tree, then flatten its unmerged semantics tree into a list of texts.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.goal

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.theme.LanvivanTheme
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class OtherUserGoalScreenTest {

    /**
     * Collects the Text values of this node and then of its descendants, depth-first. A node
     * without the Text property adds nothing, so a tree with no text gives an empty list.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)

    /**
     * Searches depth-first for the first view that is a Compose root. It returns null when neither
     * the view nor any descendant is one, and the test then reads an empty list of texts.
     */
    private fun composeRoot(view: View): RootForTest? =
        view as? RootForTest ?: (view as? ViewGroup)?.let { group ->
            (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) }
        }

    @Test
    fun otherUsersGoalShowsTheirNameAndTheBooksReadOfTheGoal() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // In inspection mode the goal screen takes the fixed loaded state (12 books of 24) instead
        // of its view model's.
        activity.setContent {
            CompositionLocalProvider(LocalInspectionMode provides true) {
                LanvivanTheme { OtherUserGoalScreen(userName = "Anna") }
            }
        }
        // Runs the main looper's pending work so the composition and its layout finish before the
        // semantics are read.
        shadowOf(Looper.getMainLooper()).idle()

        // The unmerged tree keeps every node, so a text merged into a clickable parent is still
        // found on its own node.
        val shown = composeRoot(activity.window.decorView)?.semanticsOwner?.unmergedRootSemanticsNode?.let(::texts).orEmpty()
        // The failure message is the whole list of texts, so a failure shows what the screen did
        // render.
        assertTrue(shown.toString(), "Anna" in shown)
        assertTrue(shown.toString(), "12/24" in shown)
    }
}
