package com.yandex.messaging.ui.main.call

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

/**
 * Draws the main call buttons with enabled = false and records which click handlers run. Cards are
 * found as the semantics nodes that have an OnClick action, in tree order. The test checks which
 * cards are marked disabled, then fires the first two directly. composeRoot and all locate the
 * Compose host and flatten its semantics tree.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class VeltevanMainButtonsContentTest {

    /**
     * Depth-first search of the view tree for the first view implementing ViewRootForTest; null
     * when no Compose host exists.
     */
    private fun View.composeRoot(): ViewRootForTest? {
        if (this is ViewRootForTest) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).composeRoot()?.let { return it }
        return null
    }

    /**
     * Pre-order flattening, so cards are listed in the order they appear in the tree.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    @Test
    fun onlyTheScheduleCardFollowsEnabled() {
        val clicks = mutableListOf<String>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            Ds.Theme(isDarkTheme = false, brandTheme = BrandTheme.Messenger) {
                // enabled = false is the one input under test; each callback appends a distinct
                // tag to clicks.
                VeltevanMainButtonsContent(
                    enabled = false,
                    onNewCallClick = { clicks += "new" },
                    onScheduleClick = { clicks += "schedule" },
                    onConnectClick = { clicks += "connect" },
                )
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        val nodes = activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode.all()
        // Every node with an OnClick action counts as a card; the expected list of three flags
        // assumes these three are the only clickable nodes.
        val cards = nodes.filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
        // New call, then connect and schedule side by side; only schedule is disabled.
        assertEquals(listOf(false, false, true), cards.map { SemanticsProperties.Disabled in it.config })
        // Invoking the semantics action skips touch handling, so this checks which handler is
        // bound, not whether a tap would get through.
        cards[0].config[SemanticsActions.OnClick].action!!.invoke()
        cards[1].config[SemanticsActions.OnClick].action!!.invoke()
        // The two enabled cards reach their own handlers, in the order they were invoked.
        assertEquals(listOf("new", "connect"), clicks)
    }
}
