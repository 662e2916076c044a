/*
 * Renders a two-tab SegmentedControl in a Robolectric activity and reads its unmerged Compose
 * semantics tree. It checks which texts and content description screen readers get and which index
 * a tap reports. The main looper is idled after setContent and again after the click, so
 * composition and the onSelect callback have run before the asserts read anything.
 */
package com.yx360.design.compose.atoms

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
class SegmentedControlTest {

    /**
     * Searches depth-first for the first view implementing ViewRootForTest, which is the Compose
     * host, and returns null when the subtree has none. The caller's !! turns that null into a
     * test failure.
     */
    private fun View.composeRoot(): ViewRootForTest? {
        if (this is ViewRootForTest) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).composeRoot()?.let { return it }
        return null
    }

    /**
     * Flattens in pre-order, so a node comes before its children and list order follows tree
     * order. The positional asserts below rely on that order.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    @Test
    fun tabsWithABadgeReportTheTappedIndex() {
        // Collects every index passed to onSelect, so the final equality also proves that exactly
        // one callback fired.
        val selected = mutableListOf<Int>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            Ds.Theme(isDarkTheme = false, brandTheme = BrandTheme.Messenger) {
                SegmentedControl(
                    items = listOf(
                        SearchFieldOptions(true, text = "Chats"),
                        SearchFieldOptions(true, text = "Channels", tint = { DsBadge(150, variant = DsBadge.Variant.Brand) }),
                    ),
                    selectedIndex = 0,
                    onSelect = { selected += it },
                    container = DsSegmentedControl.Container.Hug,
                )
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        val nodes = activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode.all()
        val texts = nodes.flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        // The badge's own text (capped at 99) is hidden from screen readers, which get the real count.
        assertEquals(listOf("Chats", "Channels"), texts)
        assertEquals(listOf("150"), nodes.flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() })

        // In pre-order, tabs[1] is the second clickable node, the badged "Channels" tab. Its press
        // must report index 1 even though selectedIndex stays 0.
        val tabs = nodes.filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
        tabs[1].config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(1), selected)
    }
}
