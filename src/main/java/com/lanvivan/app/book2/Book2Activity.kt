/*
 * Opens a book screen as an activity, mirroring the audiobook variant. IntentBuilder writes a
 * Book2 under "book" and a uuid under "book_uuid". The lazily built screen reads those extras back
 * and hands them to IBookGraph.bookScreen. Because the screen is created on first getState(),
 * iBookGraph must be injected before that call.
 */
package com.lanvivan.app.book2

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.fragment.app.Fragment
import app.book.model.Book2
import app.fragment.FragmentScreen2
import com.lanvivan.architecture.activity.ActivityIntentBuilder
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import graph.IBookGraph

@AndroidEntryPoint
@Deprecated(message = "Use fragment Book2Fragment in IBookGraph")
class Book2Activity : Hilt_Book2Activity() {

    @Inject
    lateinit var iBookGraph: IBookGraph

    override fun getState(): FragmentScreen2 = screen

    private val screen: FragmentScreen2 by lazy {
        // The version check selects the typed extra lookup on API 33 and later. Otherwise the
        // untyped lookup with as? turns a mismatched object into null rather than throwing.
        iBookGraph.bookScreen(
            intent.getStringExtra("book_uuid"),
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getSerializableExtra("book", Book2::class.java) else @Suppress("DEPRECATION") intent.getSerializableExtra("book") as? Book2)
        )
    }

    class IntentBuilder : ActivityIntentBuilder {

        private var book: Book2? = null
        private var uuid: String? = null

        /**
         * The two constructors differ only in what is handed to ActivityIntentBuilder, either a
         * Context or a Fragment.
         */
        constructor(context: Context) : super(context)

        constructor(fragment: Fragment) : super(fragment)

        fun setBook(book: Book2?) = apply {
            this.book = book
        }

        fun setUuid(uuid: String?) = apply {
            this.uuid = uuid
        }

        /**
         * The Book2 goes under the shared "book" key, and the uuid goes under "book_uuid".
         */
        override fun createIntent() = Intent(getContext(), Book2Activity::class.java)
            .putExtra("book", book)
            .putExtra("book_uuid", uuid)

        /**
         * Content exists when the uuid is non-empty or a book is set. For example, uuid null with
         * a book gives true.
         */
        override fun hasContent() = !uuid.isNullOrEmpty() || book != null
    }
}
