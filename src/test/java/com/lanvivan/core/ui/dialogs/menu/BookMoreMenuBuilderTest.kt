/*
 * Builds the "more" menu bottom sheet for an empty Book2, offering every screen item with the
 * offline flag set. It checks that only ABOUT_BOOK and READ_IN_PRIVATE are kept, in that order,
 * and that an item click reaches the listener.
 */
package com.lanvivan.core.ui.dialogs.menu

import android.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import app.book.model.Book2
import com.lanvivan.core.ui.dialogs.menu.BookMoreMenuBuilder.MyBooksScreenItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class BookMoreMenuBuilderTest {

    @Test
    fun offlineMenuOfABookOutsideTheLibraryKeepsOnlyWhatApplies() {
        val context = ContextThemeWrapper(
            ApplicationProvider.getApplicationContext(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light,
        )
        var clicked: MyBooksScreenItem? = null

        val sheet = BookMoreMenuBuilder(Book2(), null, MyBooksScreenItem.values(), MenuChildFlags(isOffline = true))
            .setOnItemClickListener { clicked = it }
            .buildBottomSheet(context)
        // Calls the sheet's click action directly, without touching a view.
        sheet.onItemClickAction(MyBooksScreenItem.READ_IN_PRIVATE)

        assertEquals(listOf(MyBooksScreenItem.ABOUT_BOOK, MyBooksScreenItem.READ_IN_PRIVATE), sheet.data)
        assertEquals(MyBooksScreenItem.READ_IN_PRIVATE, clicked)
    }
}
