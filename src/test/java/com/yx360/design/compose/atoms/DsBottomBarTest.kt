/*
 * Renders DsBottomBar inside a Robolectric ComponentActivity and reads the Compose semantics tree
 * directly. composeRoot finds the ViewRootForTest in the window's view hierarchy, and all flattens
 * its unmerged semantics nodes. The test then checks each tab's spoken description and selected
 * state, and invokes a tab's click action to see which index onTabSelect receives.
 */
package com.yx360.design.compose.atoms

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.colors.Ds
import com.yx360.design.BrandTheme
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class DsBottomBarTest {

    /**
     * Depth-first search of the view tree for the first view that is a Compose test root; it
     * returns null when no view qualifies.
     */
    private fun View.composeRoot(): ViewRootForTest? {
        if (this is ViewRootForTest) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).composeRoot()?.let { return it }
        return null
    }

    /**
     * Pre-order flattening: each node comes before its children, so the resulting list keeps tree
     * order.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    @Test
    fun tabsReadTheirOneBasedPositionAndReportTheTappedIndex() {
        val selected = mutableListOf<Int>()
        val tabs = listOf(
            DecoratedElement.IconElement(
                painter = ColorPainter(Color.Red),
                decoration = DecoratedElement.Decoration.CounterBadge(3),
                label = "Chats",
            ),
            DecoratedElement.AvatarElement(AvatarSpec.Default, decoration = DecoratedElement.Decoration.NoDecoration, label = "Me"),
        )
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            Ds.Theme(isDarkTheme = false, brandTheme = BrandTheme.Messenger) { DsBottomBar(tabs = tabs, onTabSelect = { selected += it }, selectedTab = 0) }
        }
        // Drains the main looper so composition and layout finish before the semantics tree is
        // read.
        shadowOf(Looper.getMainLooper()).idle()

        val nodes = activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode.all()
        // Nodes carrying the Selected property are taken to be the tabs; the assertions below
        // expect exactly two of them, in tab order.
        val tabNodes = nodes.filter { it.config.getOrNull(SemanticsProperties.Selected) != null }
        // An avatar tab is read as the profile, whatever its label.
        assertEquals(listOf("Chats, 1 of 2", "Profile, 2 of 2"), tabNodes.map { it.config[SemanticsProperties.ContentDescription].single() })
        assertEquals(listOf(true, false), tabNodes.map { it.config[SemanticsProperties.Selected] })
        tabNodes[1].config[SemanticsActions.OnClick].action!!.invoke()
        // onTabSelect receives the zero-based index 1 for the second tab, though its description
        // reads 2 of 2.
        assertEquals(listOf(1), selected)
    }
}
