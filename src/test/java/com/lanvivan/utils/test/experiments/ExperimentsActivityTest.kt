/*
 * Drives the experiments screen under Robolectric and checks that clicking the row of a boolean
 * experiment stores an override whose value is true. Three private helpers work together to find
 * that row. They find the Compose root among the activity's views, flatten its unmerged semantics
 * tree, and gather each node's text, so the test can pick a clickable node whose texts include the
 * flag's key. Before each test, any Compose dispatch left pending by an earlier test is run, and
 * the test removes its override at the end.
 */
package com.lanvivan.utils.test.experiments

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.lanvivan.app.Lanvivan
import com.lanvivan.app.audio2.service.Audio2Service
import com.lanvivan.core.domain.experiments.ExperimentsManager.ExperimentFlag
import com.lanvivan.core.domain.experiments.ExperimentsManager.ExperimentValue
import com.lanvivan.run.ComposeDispatch
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Lanvivan::class)
class ExperimentsActivityTest {

    // Compose's one main dispatcher may hold a dispatch an earlier test left pending.
    @Before
    fun runComposeDispatchLeftPending() = ComposeDispatch.runLeftPending()

    /**
     * Depth-first search in child index order that returns the first view that is itself a
     * ViewRootForTest, or null when neither this view nor any descendant is one.
     */
    private fun View.composeRoot(): ViewRootForTest? {
        if (this is ViewRootForTest) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).composeRoot()?.let { return it }
        return null
    }

    /**
     * Pre-order list of this node followed by every descendant, built recursively, so the
     * recursion goes as deep as the tree.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /**
     * Text values of every node in the subtree; nodes without the Text property contribute nothing
     * because of orEmpty.
     */
    private fun SemanticsNode.texts(): List<String> =
        all().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    @Test
    fun tappingABooleanExperimentOverridesIt() {
        val app = ApplicationProvider.getApplicationContext<Lanvivan>()
        // Makes bindService calls for Audio2Service fail under Robolectric, so a bind made while
        // the activity is set up does not reach that service.
        shadowOf(app).declareComponentUnbindable(ComponentName(app, Audio2Service::class.java))
        val activity = Robolectric.buildActivity(
            ExperimentsActivity::class.java,
            Intent(app, ExperimentsActivity::class.java),
        ).setup().get()
        // The list comes from the manager's flow: a frame after its first value the rows stand.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val flag = ExperimentFlag.SIGNATURE_ENABLE
        // The non-null assertion fails the test here if no Compose root was found under the decor
        // view.
        val root = activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode
        // first throws NoSuchElementException when no clickable node shows the flag key, which
        // fails the test rather than clicking a wrong row.
        val row = root.all().first { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null && flag.key in node.texts()
        }
        // Calls the row's click handler directly, so no touch event goes through the view
        // hierarchy.
        row.config[SemanticsActions.OnClick].action!!.invoke()

        val value = activity.experimentsManager.getExperimentValue(flag)
        assertEquals(ExperimentValue.Source.OVERRIDE, value.source)
        assertEquals("true", value.value)
        // Clears the override so that a later use of the same manager does not start from this
        // test's value.
        activity.experimentsManager.removeOverride(flag.key)
    }
}
