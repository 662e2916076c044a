/*
 * Renders two DsListItem rows with checkbox end slots, one enabled and one disabled, in a
 * Robolectric activity, then reads the unmerged Compose semantics tree. It checks that the
 * checkbox's description is built from the row's title and description. It also checks that
 * clicking the enabled checkbox reports its next state, and that the disabled row marks its
 * checkbox disabled.
 */
package com.yx360.design.compose.atoms

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.colors.Ds
import com.yx360.design.BrandTheme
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
class DsListItemTest {

    /**
     * Depth-first search for the Compose test root; returns null when no view in the tree is one.
     */
    private fun View.composeRoot(): ViewRootForTest? {
        if (this is ViewRootForTest) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).composeRoot()?.let { return it }
        return null
    }

    /**
     * Flattens a semantics node and its descendants, parent first.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    @Test
    fun checkboxRowDescribesItselfAndReportsTheNextStateOnlyWhenEnabled() {
        val reported = mutableListOf<DsCheckbox.State>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            Ds.Theme(isDarkTheme = false, brandTheme = BrandTheme.Messenger) {
                Column {
                    DsListItem(
                        title = TextBase.StyledText(" Sync contacts "),
                        startSlot = StartSlot.None,
                        description = TextBase.ColoredText("Every day"),
                        endSlot = ControlConfig.CheckboxConfig(DsCheckbox.State.Unselected, true) { reported += it },
                    )
                    DsListItem(
                        title = TextBase.StyledText("Locked"),
                        startSlot = StartSlot.None,
                        enabled = false,
                        endSlot = ControlConfig.CheckboxConfig(DsCheckbox.State.Selected, true) { reported += it },
                    )
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        val nodes = activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode.all()
        // Checkboxes are found as the nodes carrying a ToggleableState, one per row.
        val boxes = nodes.filter { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
        assertEquals(2, boxes.size)
        // The row's texts, trimmed and joined into one sentence, describe its control.
        assertEquals(listOf("Sync contacts. Every day."), boxes[0].config[SemanticsProperties.ContentDescription])
        // Clicking the box that starts Unselected should report Selected, its next state, to the
        // row's handler.
        boxes[0].config[SemanticsActions.OnClick].action!!.invoke()
        // A disabled row disables its control as well.
        assertTrue(boxes[1].config.contains(SemanticsProperties.Disabled))
        // Exactly one state is reported, from the enabled row; the disabled row's box is never
        // clicked, so its Disabled flag is what the test checks.
        assertEquals(listOf(DsCheckbox.State.Selected), reported)
    }
}
