/*
 * Renders a DsTopBar with a title, a back navigation and a "Done" end button, then walks the
 * unmerged semantics tree. It checks the visible texts and that exactly one node is a heading. It
 * then presses the back icon and the one other clickable node, expecting "back" and then "done".
 * The looper is idled before reading, so composition and both callbacks have run.
 */
package com.yx360.design.compose.atoms.topbar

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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class DsTopBarTest {

    /**
     * Returns the first ViewRootForTest found depth-first under this view, or null.
     */
    private fun View.composeRoot(): ViewRootForTest? {
        if (this is ViewRootForTest) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).composeRoot()?.let { return it }
        return null
    }

    /**
     * Lists this node and then its descendants, in pre-order.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    @Test
    fun titleBackAndEndButtonReachTheirCallbacks() {
        // Records callback names in call order, so the last assert checks that each callback fired
        // once and checks their sequence.
        val clicks = mutableListOf<String>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            Ds.Theme(isDarkTheme = false, brandTheme = BrandTheme.Messenger) {
                DsTopBar(
                    middleBlock = DsTopBar.TopBarTitle.Title.TitleValue("Settings"),
                    scrollBehavior = DsTopBar.scrollBehavior(),
                    onNavigationClick = { clicks += "back" },
                    endBlock = DsTopBar.NavigationAction.Button(text = "Done", onClick = { clicks += "done" }),
                )
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        val nodes = activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode.all()
        val texts = nodes.flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        assertTrue(texts.containsAll(listOf("Settings", "Done")))
        // The title is a heading for screen readers.
        assertEquals(1, nodes.count { it.config.getOrNull(SemanticsProperties.Heading) != null })

        // single fails unless exactly one node carries this test tag, so a missing back icon or a
        // second one breaks the test here.
        val back = nodes.single { it.config.getOrNull(SemanticsProperties.TestTag) == "TOP_BAR_SLOT_ICON" }
        back.config[SemanticsActions.OnClick].action!!.invoke()
        // Excluding the back node by id should leave the end button as the only other clickable
        // node. The size check guards the index-0 pick on the next line.
        val clickable = nodes.filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.id != back.id }
        assertEquals(1, clickable.size)
        clickable[0].config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("back", "done"), clicks)
    }
}
