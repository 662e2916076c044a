/*
 * Opens a list of bookshelves for one of six list kinds and reports a screen view each time it
 * resumes. The Builder puts the params, screen id and title into intent extras. onCreate reads
 * them back, sets the toolbar title and shows the list fragment built from the params. onResume
 * maps the kind to a tracking helper, which sends the stored screen id along, so params must
 * already be read by then.
 */
package com.lanvivan.app.bookshelf.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.analytics14.TrackerHolder
import androidx.fragment.app.Fragment
import com.lanvivan.architecture.activity.BaseFragmentActivity
import com.lanvivan.core.data.room.repository.BookshelfRepository
import com.lanvivan.core.data.room.repository.toBookshelfListModel
import com.lanvivan.core.tanker.R

class BookshelfListActivity : BaseFragmentActivity() {
    private lateinit var params: BookshelfRepository.Params
    private var screenId: String? = null

    companion object {
        /**
         * These are the kinds that have a screen: hasContent checks membership, and openListScreen
         * throws for any other kind, so a new kind must be added both here and there.
         */
        private val kinds = listOf(
            BookshelfRepository.ListKind.SECTION,
            BookshelfRepository.ListKind.MY_FOLLOWING,
            BookshelfRepository.ListKind.USER_FOLLOWING,
            BookshelfRepository.ListKind.CONTAINS_BOOK,
            BookshelfRepository.ListKind.CONTAINS_AUDIOBOOK,
            BookshelfRepository.ListKind.CONTAINS_COMICBOOK,
        )
    }

    class Builder : BaseFragmentActivity.FragmentHostView {

        constructor(context: Context) : super(context)
        constructor(fragment: Fragment) : super(fragment)

        private var title: String? = null
        private var screenId: String? = null
        /**
         * createIntent and hasContent both read this, so setParams must be called before either,
         * or the lateinit access throws.
         */
        private lateinit var params: BookshelfRepository.Params

        /**
         * The keys must match the ones onCreate reads; a null title makes onCreate use the default
         * list title.
         */
        override fun createIntent() =
            Intent(getContext(), BookshelfListActivity::class.java)
                .putExtra("params", params)
                .putExtra("screen_id", screenId)
                .putExtra("title", title)

        override fun hasContent() = params.kind in kinds

        fun setParams(params: BookshelfRepository.Params): Builder = apply {
            this.params = params
        }

        fun setScreenId(screenId: String?): Builder = apply {
            this.screenId = screenId
        }
    }

    fun getScreenId(): String? {
        return screenId
    }

    private fun openListScreen() {
        when (params.kind) {
            BookshelfRepository.ListKind.SECTION -> openSectionListScreen(this)
            BookshelfRepository.ListKind.MY_FOLLOWING -> openMyFollowingListScreen(this)
            BookshelfRepository.ListKind.USER_FOLLOWING -> openUserFollowingListScreen(this)
            BookshelfRepository.ListKind.CONTAINS_BOOK -> openContainsBookListScreen(this)
            BookshelfRepository.ListKind.CONTAINS_AUDIOBOOK -> openContainsAudiobookListScreen(this)
            BookshelfRepository.ListKind.CONTAINS_COMICBOOK -> openContainsComicbookListScreen(this)
            else -> throw IllegalArgumentException("No screen for kind ${params.kind}")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val toolbar = this.toolbar
        val title = intent.getStringExtra("title") ?: getString(R.string.library_list_title)
        toolbar.title = title

        // A missing extra is null, and the cast to a non-null type then throws, so the activity
        // must be started through the Builder's intent.
        params = intent.getSerializableExtra("params") as BookshelfRepository.Params
        screenId = intent.getStringExtra("screen_id")

        // createFragment converts params, so this call must come after params is read above.
        showFragment(tag = "BookshelfListFragment") { createFragment() }
    }

    private fun createFragment() = BookshelfListFragment.Builder()
        .setParams(params.toBookshelfListModel())
        .build()

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including a return from another screen, so each return is
        // reported as a new view.
        openListScreen()
    }
}

/**
 * The list screen's opening, reported by the activity on each resume under the name of its kind's
 * list, as the fragment's helpers in BookshelfShelfTracking report it.
 */
private fun openSectionListScreen(activity: BookshelfListActivity) =
    TrackerHolder.trackScreen("showcase_shelves", activity.getScreenId())

private fun openMyFollowingListScreen(activity: BookshelfListActivity) =
    TrackerHolder.trackScreen("my_shelves", activity.getScreenId())

private fun openUserFollowingListScreen(activity: BookshelfListActivity) =
    TrackerHolder.trackScreen("user_shelves", activity.getScreenId())

private fun openContainsBookListScreen(activity: BookshelfListActivity) =
    TrackerHolder.trackScreen("book_shelves", activity.getScreenId())

private fun openContainsAudiobookListScreen(activity: BookshelfListActivity) =
    TrackerHolder.trackScreen("audiobook_shelves", activity.getScreenId())

private fun openContainsComicbookListScreen(activity: BookshelfListActivity) =
    TrackerHolder.trackScreen("comic_shelves", activity.getScreenId())
