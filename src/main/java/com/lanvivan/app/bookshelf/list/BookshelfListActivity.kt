package com.lanvivan.app.bookshelf.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.lanvivan.architecture.activity.ToolbarActivity
import com.lanvivan.core.data.room.repository.BookshelfRepository
import com.lanvivan.core.tanker.R

class BookshelfListActivity : ToolbarActivity() {
    private lateinit var params: BookshelfRepository.Params
    private var screenId: String? = null

    companion object {
        /**
         * Kinds the builder accepts; each must have a branch in openListScreen, or the activity
         * throws on resume.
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

    class Builder : ToolbarActivity.IntentBuilder {

        constructor(context: Context) : super(context)
        constructor(fragment: Fragment) : super(fragment)

        private var title: String? = null
        private var screenId: String? = null
        private lateinit var params: BookshelfRepository.Params

        /**
         * The extra keys must match the ones onCreate reads back.
         */
        override fun buildIntent() =
            Intent(getContext(), BookshelfListActivity::class.java)
                .putExtra("params", params)
                .putExtra("screen_id", screenId)
                .putExtra("title", title)

        /**
         * Reading params before setParams throws UninitializedPropertyAccessException, so
         * setParams must come first.
         */
        override fun isSupported() = params.kind in kinds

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
        // Any kind outside the list in kinds ends in IllegalArgumentException here.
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

        val toolbar = getToolbar()
        // A missing title extra falls back to the generic library list title.
        val title = intent.getStringExtra("title") ?: getString(R.string.library_list_title)
        toolbar.title = title

        // The cast fails if the intent carries no params, so this activity must be started through
        // Builder.
        params = intent.getSerializableExtra("params") as BookshelfRepository.Params
        screenId = intent.getStringExtra("screen_id")

        showFragment(tag = "BookshelfListFragment") { createFragment() }
    }

    private fun createFragment() = BookshelfListFragment.Builder()
        .setParams(params = params)
        .build()

    /**
     * openListScreen runs on every resume, not only once after onCreate.
     */
    override fun onResume() {
        super.onResume()
        openListScreen()
    }
}
