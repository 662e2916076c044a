/*
 * Hosts a bookshelf screen that BookshelfGraph builds from intent extras. Builder writes the
 * params, screen id and title extras under the companion keys. createBookshelfPresenter reads them
 * back with the same keys when the screen is first requested.
 */
package com.lanvivan.app

import android.content.Context
import android.content.Intent
import com.lanvivan.architecture.activity.BaseFragmentActivity
import com.lanvivan.core.data.room.repository.BookshelfRepository
import com.lanvivan.core.data.room.repository.toBookshelfListModel
import graph.BookshelfGraph
import javax.inject.Inject
import app.fragment.FragmentScreen2

class BookshelfActivity2 : ComponentInjectingActivityBase() {

    @Inject
    lateinit var bookshelfGraph: BookshelfGraph

    /**
     * lazy builds the screen once, so repeated createScreen calls return the same instance.
     */
    private val presenterLazy = lazy(::createBookshelfPresenter)

    override fun createScreen() = presenterLazy.value

    private fun createBookshelfPresenter(): FragmentScreen2 {
        // Without a title extra the string resource is used. The screen id may be null.
        val title = intent.getStringExtra(KEY_TITLE) ?: getString(R.string.bookshelf)
        // The params extra is required, because a missing value makes this non-null cast throw.
        val params = intent.getSerializableExtra(KEY_PARAMS) as BookshelfRepository.Params
        val screenId = intent.getStringExtra(KEY_SCREEN_ID)
        return bookshelfGraph.createBookshelfScreen(title, params.toBookshelfListModel(), screenId)
    }

    /**
     * Builds the intent for this activity; setParams must be called before createIntent or
     * hasContent, or the lateinit params throws.
     */
    class Builder(context: Context) : BaseFragmentActivity.FragmentHostView(context) {

        private lateinit var params: BookshelfRepository.Params
        private var title: String? = null
        private var screenId: String? = null

        fun setParams(params: BookshelfRepository.Params) = apply { this.params = params }

        fun setScreenId(screenId: String?) = apply { this.screenId = screenId }

        /**
         * screenId and title are put even when they are null.
         */
        override fun createIntent() =
            Intent(context, BookshelfActivity2::class.java)
                .putExtra(KEY_PARAMS, params)
                .putExtra(KEY_SCREEN_ID, screenId)
                .putExtra(KEY_TITLE, title)

        /**
         * True only for the six kinds in listKinds: for example, ListKind.SECTION gives true and
         * any other kind gives false.
         */
        override fun hasContent(): Boolean = listKinds.contains(params.kind)
    }

    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_PARAMS = "params"
        private const val KEY_SCREEN_ID = "screen_id"
        /**
         * The list kinds that count as bookshelf kinds for Builder.hasContent.
         */
        private val listKinds = listOf(
            BookshelfRepository.ListKind.SECTION,
            BookshelfRepository.ListKind.MY_FOLLOWING,
            BookshelfRepository.ListKind.USER_FOLLOWING,
            BookshelfRepository.ListKind.CONTAINS_BOOK,
            BookshelfRepository.ListKind.CONTAINS_AUDIOBOOK,
            BookshelfRepository.ListKind.CONTAINS_COMICBOOK
        )
    }
}
