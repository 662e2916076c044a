/*
 * Composes CollapsableText collapsed to one line inside a real ComponentActivity and reads the
 * text it shows from the Compose semantics tree. A long text must end in the ellipsis and "more"
 * label. After the text state is set to a short string, the full short string must be shown, so
 * the new text is measured again. Native graphics mode gives real text measurement, so line
 * breaking actually happens.
 */
package app.ui.components

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import com.lanvivan.core.ui.compose.utils.text.AnnotatedStringSemantics
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import theme.AppTheme

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CollapsableTextTest {

    /**
     * Depth-first search of the view tree for the first Compose root, which exposes the semantics
     * owner.
     */
    private fun View.composeRoot(): ViewRootForTest? {
        if (this is ViewRootForTest) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).composeRoot()?.let { return it }
        return null
    }

    /**
     * Flattens a semantics subtree in pre-order, the node first and then its descendants.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    private fun ComponentActivity.shownText(): String {
        // Advances the main looper by two seconds so that pending recomposition, layout and any
        // animation settle before the text is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val root = window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode
        // Takes the first node in pre-order that carries the annotated string key. firstNotNullOf
        // throws if no node has it.
        return root.all().firstNotNullOf { it.config.getOrNull(AnnotatedStringSemantics.INSTANCE.annotatedStringKey) }
            .toString()
    }

    @Test
    fun newTextIsMeasuredAgainWhileTheTextStaysShown() {
        // Held in snapshot state, so the assignment below recomposes the text. Four repeats run
        // well past one line.
        var text by mutableStateOf("A long description of the author that runs well past a single line. ".repeat(4))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            AppTheme {
                CollapsableText(text = text, collapsed = true, maxLines = 1, onMoreClick = {}, moreText = "more")
            }
        }
        val collapsed = activity.shownText()
        assertTrue(collapsed, collapsed.endsWith("… more"))

        text = "Short"
        assertEquals("Short", activity.shownText())
    }
}
