/*
 * Renders the persons list screen in its empty state inside a real activity under Robolectric and
 * reads the Compose semantics tree directly, without a Compose test rule. It finds the view that
 * hosts the composition and collects every text in the unmerged tree. It then finds the clickable
 * node labelled with the search button text, invokes its click action and checks that the callback
 * ran once.
 */
package person.list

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
import app.ui.error.RefreshAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import theme.AppTheme

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PersonsListScreenTest {

    /**
     * Depth-first search of the view hierarchy for the first view that is a Compose root; returns
     * null if there is none.
     */
    private fun View.composeRoot(): ViewRootForTest? {
        if (this is ViewRootForTest) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).composeRoot()?.let { return it }
        return null
    }

    /**
     * Flattens a semantics node and all its descendants into one list, each parent before its
     * children.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /**
     * In the unmerged tree a button's label can sit on a child node, so texts() searches the whole
     * subtree rather than the node alone.
     */
    private fun SemanticsNode.texts(): List<String> =
        all().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    @Test
    fun emptyListAsksToFindAuthorsAndTheButtonOpensSearch() {
        var searchOpened = 0
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            AppTheme {
                PersonsListScreen(
                    screenState = PersonListViewModel.ScreenState.EmptyScreenState,
                    errorScreenCallbacks = RefreshAction.NoOpRefreshAction,
                    onPrimaryClick = { searchOpened++ },
                )
            }
        }
        // Idling the main looper lets the composition run before the semantics tree is read.
        shadowOf(Looper.getMainLooper()).idle()

        val root = activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode
        val texts = root.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Authors", "You follow no authors yet", "Find authors")))

        val button = root.all().first { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null && "Find authors" in node.texts()
        }
        // The click action returns whether it was handled. A true result together with the counter
        // reaching 1 shows the screen's button called onPrimaryClick.
        assertTrue(button.config[SemanticsActions.OnClick].action!!.invoke())
        assertEquals(1, searchOpened)
    }
}
