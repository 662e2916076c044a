/*
 * Draws the privacy list for two items, calls with option 1 chosen and search with none. It then
 * reads all texts from the unmerged semantics tree to check titles and the chosen option. Clicks
 * go through the click helper, which climbs from a text node to its nearest clickable ancestor.
 * The test checks that a row passes its privacy type to the first handler, and that the
 * blocked-users row calls the second.
 */
package com.yandex.messaging.ui.settings.privacy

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
class PrivacyItemsListTest {

    private fun View.composeRoot(): ViewRootForTest? {
        if (this is ViewRootForTest) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).composeRoot()?.let { return it }
        return null
    }

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    @Test
    fun rowsShowTheChosenOptionAndReachTheirHandlers() {
        val clicks = mutableListOf<Any>()
        // Calls offers options 0, 1 and 2 with 1 chosen; Search offers 0 and 2 and sets no
        // selectedOption.
        val state = PrivacyScreenUiState(
            listOf(
                PrivacyItem(PrivacyType.Calls, listOf(0, 1, 2), selectedOption = 1),
                PrivacyItem(PrivacyType.Search, listOf(0, 2)),
            ),
        )
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            Ds.Theme(isDarkTheme = false, brandTheme = BrandTheme.Messenger) {
                // The first handler receives what a row passes on click, and the second one
                // records "blocked" for the blocked-users entry.
                PrivacyItemsList(state, { clicks += it }, { clicks += "blocked" })
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        // Pre-order flattening of the unmerged tree, so each Text is its own entry.
        val nodes = activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode.all()
        val texts = nodes.flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        // Option 1 is "contacts"; the row without a chosen option shows its title alone.
        assertTrue(texts.containsAll(listOf("Who can call me", "My contacts", "Who can find me by search", "Blocked users")))
        // "My contacts" appears once, so it is shown only under the row whose option is chosen.
        assertEquals(1, texts.count { it == "My contacts" })

        // Finds the first node whose text matches exactly, then walks it and its parents until one
        // has OnClick, and invokes it; either first() throws NoSuchElementException when nothing
        // matches.
        fun click(text: String) = nodes
            .first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
            .let { n -> generateSequence(n) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        click("Who can find me by search")
        click("Blocked users")
        // The search row passes PrivacyType.Search itself, and the blocked row reaches the second
        // handler; the order follows the clicks.
        assertEquals(listOf<Any>(PrivacyType.Search, "blocked"), clicks)
    }
}
