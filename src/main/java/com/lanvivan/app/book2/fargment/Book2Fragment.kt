/*
 * Builds the book screen through newInstance, which stores the book under "book" and its uuid
 * under "book_uuid" as serializable arguments; screenName reports the fixed name "Book2Fragment".
 */
package com.lanvivan.app.book2.fargment

import android.os.Bundle
import com.lanvivan.core.model.Book
import dagger.hilt.android.AndroidEntryPoint

// Book screen; newInstance passes the book and its uuid as arguments.
@AndroidEntryPoint
class Book2Fragment : Hilt_SecondFragment() {

    companion object {
        fun newInstance(bookUuid: String?, book: Book?): Book2Fragment {
            val book2Fragment = Book2Fragment()
            // Either value may be null, and a null is stored under its key as is.
            val bundle = Bundle().apply {
                putSerializable("book", book)
                putSerializable("book_uuid", bookUuid)
            }
            book2Fragment.arguments = bundle
            return book2Fragment
        }
    }

    override val screenName: String
        get() = "Book2Fragment"
}
