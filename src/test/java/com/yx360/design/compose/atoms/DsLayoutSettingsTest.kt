/*
 * Renders DsLayoutSettings with LocalInDialog set to true, given one heading section and one
 * section holding a toggle row. It then reads the unmerged Compose semantics tree and checks that
 * both section texts appear. Finally it clicks the top bar icon and the toggle, expecting the icon
 * to run onRetry and the toggle to report its new state, in that order.
 */
package com.yx360.design.compose.atoms

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.colors.Ds
import com.yx360.design.BrandTheme
import locals.LocalInDialog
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
class DsLayoutSettingsTest {

    /**
     * Returns the first ViewRootForTest under this view, searching children depth-first, or null.
     */
    private fun View.composeRoot(): ViewRootForTest? {
        if (this is ViewRootForTest) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).composeRoot()?.let { return it }
        return null
    }

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    @Test
    fun dialogLayoutShowsBackThenSectionsAndTogglesReachTheirHandler() {
        val events = mutableListOf<String>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            Ds.Theme(isDarkTheme = false, brandTheme = BrandTheme.Messenger) {
                // Marks the layout as shown in a dialog; the test expects a clickable top bar icon
                // tagged TOP_BAR_SLOT_ICON that calls onRetry.
                CompositionLocalProvider(LocalInDialog provides true) {
                    DsLayoutSettings(
                        sections = listOf(
                            SettingsSection(listOf(DsContentItem.Heading(title = "Calls"))),
                            SettingsSection(
                                listOf(
                                    DsContentItem.ListItem(
                                        label = TextBase.StyledText("Hide video"),
                                        startSlot = StartSlot.None,
                                        endSlot = ControlConfig.ToggleConfig(selected = false) { events += "toggle $it" },
                                    ),
                                ),
                            ),
                        ),
                        onRetry = { events += "back" },
                    )
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        val nodes = activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode.all()
        // Collects every Text value; containsAll lets the layout add other texts without failing
        // the check.
        val texts = nodes.flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        assertTrue(texts.containsAll(listOf("Calls", "Hide video")))
        // single fails the test if the tag matches no node or more than one.
        nodes.single { it.config.getOrNull(SemanticsProperties.TestTag) == "TOP_BAR_SLOT_ICON" }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The toggle is expected to be the only node with a ToggleableState; clicking it while
        // unselected reports true to its handler.
        nodes.single { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The events must arrive in the same order as the two clicks above.
        assertEquals(listOf("back", "toggle true"), events)
    }
}
