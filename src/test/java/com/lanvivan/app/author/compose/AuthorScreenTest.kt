/*
 * Renders AuthorScreen for a Loaded state inside a bare ComponentActivity under AppTheme, then
 * collects every text from the unmerged semantics tree. It checks that the author's name and the
 * start of the about text appear. The helpers walk the view hierarchy to the first Compose root
 * and flatten the semantics tree depth-first.
 */
package com.lanvivan.app.author.compose

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.author.AuthorState
import app.book.model.Author
import app.theme.AppTheme
import com.lanvivan.app.author.callback.AuthorCallbackListener
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AuthorScreenTest {

    /**
     * A depth-first search for the first view that is a Compose root. It returns null when no such
     * view exists.
     */
    private fun View.composeRoot(): ViewRootForTest? {
        if (this is ViewRootForTest) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).composeRoot()?.let { return it }
        return null
    }

    /**
     * The node itself followed by all its descendants, in pre-order.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /**
     * A node may carry several text entries, and all of them are collected as plain strings.
     */
    private fun SemanticsNode.texts(): List<String> =
        all().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    @Test
    fun loadedAuthorShowsTheNameAndTheDescription() {
        val author = Author(uuid = "a1", name = "Anna Writer", aboutText = "Writes short novels about the sea.")
        val state = AuthorState.Loaded(author, works = emptyList(), subscriptionButtonIsLoading = false, pushEnabled = true)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            AppTheme {
                AuthorScreen(state = state, callbacks = AuthorCallbackListener.get())
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        // The unmerged tree keeps each text on its own node instead of folding it into a parent,
        // so the name and the description show up as separate entries.
        val root = activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode
        val texts = root.texts()
        // The whole text list is the failure message, so a failed check shows what was actually
        // rendered.
        assertTrue(texts.toString(), "Anna Writer" in texts)
        // Only a prefix is required, so the test still passes if the screen shortens or extends
        // the description.
        assertTrue(texts.toString(), texts.any { it.startsWith("Writes short novels") })
    }
}
