/*
 * Builds BookshelfActivity2 intents from bookshelf params and checks which list kinds have
 * content. A CONTAINS_BOOK list with a book uuid has content, and its intent names the activity
 * and carries the params and screen id as extras. A MY list has no content.
 */
package com.lanvivan.app

import androidx.test.core.app.ApplicationProvider
import com.lanvivan.core.data.room.repository.BookshelfRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class BookshelfActivity2Test {

    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    @Test
    fun onlyBookshelfListKindsOpenTheScreen() {
        val params = BookshelfRepository.Params(BookshelfRepository.ListKind.CONTAINS_BOOK, bookUuid = "b1")
        val builder = BookshelfActivity2.Builder(context).setParams(params).setScreenId("s1")
        assertTrue(builder.hasContent())

        // The extras are read back under the keys params and screen_id; params comes back equal
        // through serialization.
        val intent = builder.createIntent()
        assertEquals(BookshelfActivity2::class.java.name, intent.component?.className)
        assertEquals(params, intent.getSerializableExtra("params"))
        assertEquals("s1", intent.getStringExtra("screen_id"))

        val mine = BookshelfRepository.Params(BookshelfRepository.ListKind.MY)
        assertFalse(BookshelfActivity2.Builder(context).setParams(mine).hasContent())
    }
}
