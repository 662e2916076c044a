/*
 * Opens UpdateAppActivity under the full application and finds the close button in its Compose
 * semantics tree without a Compose test rule. It clicks the button through its OnClick action,
 * then checks that a skip time was stored and that the activity is finishing. The helpers walk the
 * view hierarchy down to the Compose root and flatten the semantics tree, so a node can be found
 * by its text and its click action.
 */
package com.lanvivan.update.notifier.activity

import android.content.ComponentName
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
import com.lanvivan.core.storage.preferences.base.Preferences
import com.lanvivan.core.tanker.R as StringResources
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Lanvivan::class)
class UpdateAppActivityTest {

    /**
     * Depth-first search of the view tree that returns the first ViewRootForTest it meets, which
     * is the Compose host, or null when there is none.
     */
    private fun View.composeRoot(): ViewRootForTest? {
        if (this is ViewRootForTest) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).composeRoot()?.let { return it }
        return null
    }

    /**
     * Returns the node itself, then all its descendants depth first, taken from the unmerged tree.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /**
     * Collects the text of every node in the subtree, so a clickable parent whose label sits in a
     * child node still matches.
     */
    private fun SemanticsNode.texts(): List<String> =
        all().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    @Test
    fun closingThePromptSkipsItAndFinishes() {
        val app = ApplicationProvider.getApplicationContext<Lanvivan>()
        // Marking the audio service unbindable makes the app's attempt to bind it return false
        // instead of connecting.
        shadowOf(app).declareComponentUnbindable(ComponentName(app, Audio2Service::class.java))
        // Resetting to 0 means the later check for a value above 0 shows that the click wrote a
        // time.
        Preferences.updateScreenSkippedAt = 0L
        val activity = Robolectric.buildActivity(UpdateAppActivity::class.java, UpdateAppActivity.createIntent(app))
            .setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // The button is found by the localized label of this string resource.
        val closeText = activity.getString(StringResources.string.full_screen_update_button_close)
        val root = activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode
        val close = root.all().first { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null && closeText in node.texts()
        }
        // Invoking the OnClick action runs the button's click handler directly.
        close.config[SemanticsActions.OnClick].action!!.invoke()

        assertTrue(Preferences.updateScreenSkippedAt > 0L)
        assertTrue(activity.isFinishing)
    }
}
