/*
 * Renders two DsInput fields and a DsButtonVerticalGroup in one Column, then reads the unmerged
 * Compose semantics tree. The first field has a label and an error message; the second has a
 * placeholder and a length limit. One button has an explicit content description and the other
 * shows a loading indicator. The test checks each field's spoken description and state, and which
 * button clicks get through.
 */
package com.yx360.design.compose.atoms

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.colors.Ds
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
class DsInputTest {

    /**
     * Depth-first search under a view for the Compose test root, returning null when none is
     * found.
     */
    private fun View.composeRoot(): ViewRootForTest? {
        if (this is ViewRootForTest) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).composeRoot()?.let { return it }
        return null
    }

    /**
     * Pre-order list of a semantics node and all its descendants.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    @Test
    fun inputReadsLabelValueAndMessageAndAButtonGroupIgnoresALoadingButton() {
        val clicked = mutableListOf<String>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            Ds.Theme(isDarkTheme = false) {
                Column {
                    DsInput(value = "Bob", onValueChange = {}, label = "Name", status = StatusMessage.Error("Too short"))
                    DsInput(value = "abc", onValueChange = {}, placeholder = "Code", maxLength = 4)
                    DsButtonVerticalGroup(
                        listOf(
                            DsButtonVerticalItem("Call", ColorPainter(Color.Red), { clicked += "Call" }, contentDescription = "Call Bob"),
                            DsButtonVerticalItem("Mute", ColorPainter(Color.Red), { clicked += "Mute" }, loadingIndicator = true),
                        ),
                    )
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        val nodes = activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode.all()
        // Input fields are picked out as the nodes carrying a StateDescription; the test expects
        // exactly the two inputs, in order.
        val fields = nodes.filter { it.config.getOrNull(SemanticsProperties.StateDescription) != null }
        // The description joins the label or placeholder, the value and any message with commas.
        assertEquals(listOf("Name, Bob, Too short", "Code, abc"), fields.map { it.config[SemanticsProperties.ContentDescription].single() })
        // An error names its state; a plain field is an input with its count of the limit.
        assertEquals(listOf("Error", "Input field, 3 of 4 characters"), fields.map { it.config[SemanticsProperties.StateDescription] })

        // Keeps only nodes that have a role as well as a click action; the test expects the two
        // buttons in group order.
        val buttons = nodes.filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Role) != null }
        // The explicit contentDescription, not the visible text Call, is what the first button
        // exposes.
        assertEquals(listOf("Call Bob"), buttons[0].config[SemanticsProperties.ContentDescription])
        buttons[0].config[SemanticsActions.OnClick].action!!.invoke()
        // A loading button takes no clicks.
        assertTrue(buttons[1].config.contains(SemanticsProperties.Disabled))
        assertEquals(listOf("Call"), clicked)
    }
}
