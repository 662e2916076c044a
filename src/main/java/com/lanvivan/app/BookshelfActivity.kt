/*
 * Opens a bookshelf screen from an intent that carries a bookshelf id, a serialized Bookshelf, or
 * both. The nested Builder writes the two extras under the same keys the activity reads back, and
 * the activity passes them to the injected graph to build its screen.
 */
package com.lanvivan.app

import android.content.Context
import android.content.Intent
import android.os.Build
import com.lanvivan.architecture.activity.ActivityIntentBuilder
import com.lanvivan.core.model.Bookshelf
import dagger.hilt.android.AndroidEntryPoint
import graph.BookshelfGraph
import javax.inject.Inject
import app.fragment.FragmentScreen2
@AndroidEntryPoint
class BookshelfActivity : BaseBookshelfActivity() {

    @Inject
    lateinit var bookshelfGraph: BookshelfGraph

    /**
     * Lazy so the graph and the intent are read on first access rather than at construction, when
     * the injected field is still unset; either argument is null when its extra is absent.
     */
    private val presenter: FragmentScreen2 by lazy {
        bookshelfGraph.shelfScreen(
            bookshelfUuid = intent.getStringExtra("bookshelf_uuid"),
            bookshelf = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("bookshelf", Bookshelf::class.java)
            } else {
                // Before API 33 the untyped getter is used, and the safe cast turns a missing or
                // differently typed extra into null.
                @Suppress("DEPRECATION")
                intent.getSerializableExtra("bookshelf") as? Bookshelf
            }
        )
    }

    override fun createScreen(): FragmentScreen2 {
        return presenter
    }

    class Builder(context: Context) : ActivityIntentBuilder(context) {

        private var bookshelfUuid: String? = null
        private var bookshelf: Bookshelf? = null

        override fun createIntent(): Intent {
            return Intent(context, BookshelfActivity::class.java)
                .putExtra("bookshelf_uuid", bookshelfUuid)
                .putExtra("bookshelf", bookshelf)
        }

        override fun isValid(): Boolean {
            // Valid when the id is non-empty or a bookshelf object is set; an empty id with no
            // bookshelf is rejected.
            return !bookshelfUuid.isNullOrEmpty() || bookshelf != null
        }

        fun setBookshelfUuid(bookshelfUuid: String?) = apply {
            this.bookshelfUuid = bookshelfUuid
        }

        fun setBookshelf(bookshelf: Bookshelf?) = apply {
            this.bookshelf = bookshelf
        }
    }
}
