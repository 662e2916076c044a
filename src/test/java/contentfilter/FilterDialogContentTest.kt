/*
 * Renders FilterDialogContent with defaultFilters() under AppTheme and inspects the unmerged
 * semantics tree. It expects the header and the three type filters as texts, and exactly four rows
 * exposing a Selected state with only the first one selected. Pressing the "Audiobooks only" row
 * must hand its ContentFilter to the callback. The helpers find the Compose root and flatten the
 * tree in pre-order.
 */
package contentfilter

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
import app.section.ContentFilter
import app.theme.AppTheme
import com.lanvivan.feature.section.api.domain.model.ShowcaseContentFilterType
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
class FilterDialogContentTest {

    private fun View.composeRoot(): ViewRootForTest? {
        if (this is ViewRootForTest) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).composeRoot()?.let { return it }
        return null
    }

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /**
     * Collects the texts of this node and all its descendants, so a row's label is found even when
     * it sits on a child node rather than on the row itself.
     */
    private fun SemanticsNode.texts(): List<String> =
        all().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    @Test
    fun listsTheFiltersMarksTheSelectedOneAndReportsTheTappedOne() {
        val picked = mutableListOf<ContentFilter>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            AppTheme {
                FilterDialogContent(defaultFilters(), withSpacer = true, onFilterSelected = { picked += it })
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        val root = activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode
        val texts = root.texts()
        // Passing the list as the message prints every text found when the check fails.
        assertTrue(texts.toString(), texts.containsAll(listOf("Content type", "Books only", "Audiobooks only", "Comics only")))

        val rows = root.all().filter { it.config.getOrNull(SemanticsProperties.Selected) != null }
        assertEquals(4, rows.size)
        // The rows are in pre-order tree order, so the only selected row is the first one listed.
        assertEquals(listOf(true, false, false, false), rows.map { it.config[SemanticsProperties.Selected] })

        val audiobooks = rows.first { "Audiobooks only" in it.texts() }
        // The action returns whether it handled the press. picked is read without idling the
        // looper, so the selection must be reported during the click itself.
        assertTrue(audiobooks.config[SemanticsActions.OnClick].action!!.invoke())
        assertEquals(listOf(ContentFilter.ByType(ShowcaseContentFilterType.AUDIOBOOK)), picked)
    }
}
