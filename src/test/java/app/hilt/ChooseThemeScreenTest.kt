/*
 * Renders ChooseThemeScreen in a Compose activity and reads its semantics tree directly, without a
 * Compose test rule. composeRoot finds the compose root view in the window, all flattens the
 * unmerged semantics tree in pre-order, and texts collects every Text property in that order. The
 * test checks the title and the three theme labels. It then invokes the click action of the row
 * holding "Dark" and expects the callback to receive DARK.
 */
package app.hilt

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.theme.LanvivanTheme
import com.lanvivan.core.storage.preferences.base.Preferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ChooseThemeScreenTest {

    /**
     * Searches the view tree depth first for the first view that is a ViewRootForTest and returns
     * null when there is none.
     */
    private fun View.composeRoot(): ViewRootForTest? {
        if (this is ViewRootForTest) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).composeRoot()?.let { return it }
        return null
    }

    /**
     * Pre-order puts each node before its children, so texts returns labels in the order they
     * appear in the tree.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    private fun SemanticsNode.texts(): List<String> =
        all().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    @Test
    fun listsTheThreeThemesAndATapChoosesOne() {
        var chosen: Preferences.AppTheme? = null
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            LanvivanTheme.ProvideLanvivanTheme {
                ChooseThemeScreen(onBackClick = {}, onThemeSelected = { chosen = it }, selectedTheme = Preferences.AppTheme.LIGHT)
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        val root = activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode
        assertEquals(listOf("Theme", "As on the device", "Light", "Dark"), root.texts())

        // Picks the first clickable node, in pre-order, whose own subtree contains the text
        // "Dark".
        val darkRow = root.all().first { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null && "Dark" in node.texts()
        }
        // The action returns true when it handled the click. chosen is read right after the call,
        // so the test relies on onThemeSelected running synchronously.
        assertTrue(darkRow.config[SemanticsActions.OnClick].action!!.invoke())
        assertEquals(Preferences.AppTheme.DARK, chosen)
    }
}
