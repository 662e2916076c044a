/*
 * Gives an IBookAdapter a book with two episodes, checks its item count before and after an error
 * is shown, then binds the first item to check the header's title and author. The adapter's flags
 * come from a proxy FlagsManager that returns false for every call.
 */
package com.lanvivan.app.book2

import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.book.model.Author
import app.book.model.Book2
import app.sync.SystemClock2
import com.lanvivan.feature.flags.api.domain.FlagsManager
import com.lanvivan.feature.flags.api.domain.GraphqlAvailabilityChecker
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class IBookAdapterTest {

    @Test
    fun listsTheBookItsEpisodesAndAnError() {
        // Every method of this proxy returns false, so each Boolean flag reads as off. A method
        // with a non-Boolean return type would throw when its result is cast.
        val flags = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FlagsManager::class.java)) { _, _, _ -> false } as FlagsManager
        val adapter = IBookAdapter(GraphqlAvailabilityChecker(flags), false, SystemClock2())
        adapter.book = Book2(uuid = "b1", title = "The Book", annotation = "About it", authors = listOf(Author(uuid = "a1", name = "Writer")))
        adapter.episodes = listOf(Book2(uuid = "e1", title = "One"), Book2(uuid = "e2", title = "Two"))

        // header, counters, annotation, two episodes
        assertEquals(5, adapter.itemCount)
        adapter.showError(RuntimeException("offline"))
        // showError adds one item on top of the five, so the error is listed beside the content
        // rather than replacing it.
        assertEquals(6, adapter.itemCount)

        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The AppCompat theme is set before setup so that views inflated under this activity can
        // resolve AppCompat attributes.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        // use closes the controller when the block ends, even if an assertion inside throws.
        controller.setup().use {
            // A plain FrameLayout is enough as the parent, and item 0 gives the header's view
            // type.
            val holder = adapter.onCreateViewHolder(FrameLayout(controller.get()), adapter.getItemViewType(0))
            adapter.onBindViewHolder(holder, 0)
            val header = holder.itemView as LinearLayout
            // The header is expected to be a LinearLayout with the title as its first child and
            // the author line as its second.
            assertEquals("The Book", (header.getChildAt(0) as TextView).text.toString())
            assertEquals("Writer", (header.getChildAt(1) as TextView).text.toString())
        }
    }
}
