/*
 * Checks that provideAddToLibraryUsecase asks only the Lazy matching the book's type. Each Asked
 * records its name and throws, so execute stops at the first get. The recorded list then shows
 * exactly which Lazy was asked.
 */
package com.lanvivan.injection

import app.book.model.Audiobook
import app.book.model.Book2
import app.book.model.Comicbook
import com.lanvivan.core.model.IBook
import dagger.Lazy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class DataModuleTest {

    /** Each use case stands for itself by name: asking for it records the name and stops there. */
    private class Asked<T>(val names: MutableList<String>, val name: String) : Lazy<T> {
        /**
         * Throwing here means no real use case is ever needed, and the name is recorded before the
         * throw.
         */
        override fun get(): T {
            names += name
            throw IllegalStateException(name)
        }
    }

    private fun kindsAskedFor(book: IBook): List<String> {
        val names = mutableListOf<String>()
        val addToLibrary = DataModule().provideAddToLibraryUsecase(
            Asked(names, "audiobook"),
            Asked(names, "text"),
            Asked(names, "comicbook"),
        )
        // Fails the test if execute returns without asking any Lazy.
        assertThrows(IllegalStateException::class.java) { addToLibrary.execute(book) }
        return names
    }

    @Test
    fun `adds each book kind through its own use case only`() {
        // A Book2 goes through the text use case.
        assertEquals(listOf("text"), kindsAskedFor(Book2(uuid = "b")))
        assertEquals(listOf("audiobook"), kindsAskedFor(Audiobook(uuid = "a")))
        assertEquals(listOf("comicbook"), kindsAskedFor(Comicbook(uuid = "c")))
    }
}
