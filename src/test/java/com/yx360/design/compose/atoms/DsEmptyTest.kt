/*
 * Renders DsEmpty with a title, a description and a button in its action slot, inside a
 * Robolectric activity. It then reads the unmerged Compose semantics tree to check that the three
 * texts appear in order and that clicking the button runs its callback. composeRoot and all locate
 * and flatten that tree.
 */
package com.yx360.design.compose.atoms

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class DsEmptyTest {

    /**
     * Returns the first ViewRootForTest found depth-first under this view, or null if the
     * hierarchy has none.
     */
    private fun View.composeRoot(): ViewRootForTest? {
        if (this is ViewRootForTest) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).composeRoot()?.let { return it }
        return null
    }

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    @Test
    fun showsTitleDescriptionAndTheActionButtonThatRetries() {
        var retries = 0
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            MaterialTheme {
                DsEmpty(
                    title = "Something went wrong",
                    description = "Check the connection",
                    action = { DsButton("Try again", { retries++ }, DsButton.Style.Neutral) },
                )
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        val nodes = activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode.all()
        // Gathers every Text entry in tree order; nodes without text contribute nothing, thanks to
        // orEmpty.
        val texts = nodes.flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        assertEquals(listOf("Something went wrong", "Check the connection", "Try again"), texts)

        // The button is taken as the first node with a click action, so any clickable node placed
        // earlier in the tree would be picked instead.
        val button = nodes.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        button.config[SemanticsActions.OnClick].action!!.invoke()
        // Idles again so any work scheduled by the click runs before the counter is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, retries)
    }
}
