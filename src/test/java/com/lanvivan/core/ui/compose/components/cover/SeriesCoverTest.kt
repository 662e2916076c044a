/*
 * Puts a SeriesCover into an activity and checks, through Compose semantics, that some node's
 * content description names both the series title and its author. composeRoot walks the view tree
 * to find the Compose root. all() flattens the semantics tree into one list, so every node's
 * descriptions can be searched.
 */
package com.lanvivan.core.ui.compose.components.cover

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.book.model.Author
import app.book.model.Image2
import app.book.model.Series
import com.lanvivan.core.ui.view.SeriesCover
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SeriesCoverTest {

    /**
     * A depth-first search that returns the first view which is a ViewRootForTest, visiting
     * children in order, or null if there is none.
     */
    private fun View.composeRoot(): ViewRootForTest? {
        if (this is ViewRootForTest) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).composeRoot()?.let { return it }
        return null
    }

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    @Test
    fun coverDescribesTheSeriesByTitleAndAuthors() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val cover = SeriesCover(activity)
        val author = Author(uuid = "a-1", name = "Ann Lee")
        cover.update(Series(uuid = "s-1", title = "The Harbour Cycle", authors = listOf(author), cover = Image2(ratio = 0.7)))
        activity.setContentView(cover)
        // Runs the queued main-looper work, so composition has produced semantics before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle()

        // Uses the unmerged tree, so each node keeps its own descriptions.
        val root = activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode
        val descriptions = root.all().flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        // The failure message lists every description found, so a miss shows what the cover did
        // say.
        assertTrue(descriptions.toString(), descriptions.any { "The Harbour Cycle" in it && "Ann Lee" in it })
    }
}
