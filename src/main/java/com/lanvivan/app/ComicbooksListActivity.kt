/*
 * Hosts a comicbook list fragment for one list kind, set up entirely from intent extras. The
 * Builder packs Params, title and screen ids into the intent and accepts only four kinds. onCreate
 * unpacks them before showing the fragment, which gets its Params from this activity. Each resume
 * sends one analytics event, chosen by list kind and, for author lists, by author role.
 */
package com.lanvivan.app

import app.di.AnalyticsFragment
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lanvivan.R
import com.lanvivan.architecture.activity.BaseFragmentActivity
import com.lanvivan.core.data.room.repository.book.comics.ComicbookRepository
import com.lanvivan.core.model.AuthorWorks

class ComicbooksListActivity : BaseFragmentActivity() {

    companion object {

        /**
         * The kinds the Builder accepts; openListByKind has a branch for exactly these four.
         */
        private val SUPPORTED_KINDS = listOf(
            ComicbookRepository.ListKind.SECTION,
            ComicbookRepository.ListKind.AUTHOR,
            ComicbookRepository.ListKind.IN_SERIES,
            ComicbookRepository.ListKind.RELATED
        )

        /**
         * Reads activity.params, so it must run only after onCreate has assigned them.
         */
        private fun createFragment(activity: ComicbooksListActivity): AnalyticsFragment<*, *, *> {
            return ComicbookListFragment.ComicbookListFragmentBuilder()
                .setParams(activity.params)
                .build()
        }
    }

    private lateinit var params: ComicbookRepository.Params
    var screenId: String? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Falls back to the generic comics title when no title extra is given.
        toolbar.title = intent.getStringExtra("title") ?: getString(R.string.comicbooks_title)
        // Unchecked cast: a missing or differently typed params extra throws here and ends
        // onCreate.
        params = intent.getSerializableExtra("params") as ComicbookRepository.Params
        screenId = intent.getStringExtra("screen_id")

        showFragment(tag = "ComicbooksListFragment") {
            createFragment(this)
        }
    }

    /**
     * Runs on every resume, so coming back to this screen sends the event again.
     */
    override fun onResume() {
        super.onResume()
        openListByKind()
    }

    private fun openListByKind() {
        // Any kind outside the four throws; Builder.isValid keeps such kinds out of intents it
        // builds.
        when (params.kind) {
            ComicbookRepository.ListKind.SECTION -> sendShowcaseComicsEvent()
            ComicbookRepository.ListKind.AUTHOR -> openWorksByRole()
            ComicbookRepository.ListKind.IN_SERIES -> sendInThisSeriesEvent()
            ComicbookRepository.ListKind.RELATED -> sendComicRelatedEvent()
            else -> throw IllegalArgumentException("No screen for kind $this")
        }
    }

    private fun openWorksByRole() {
        // Any role other than the three named ones falls through to the generic author event.
        when(params.role) {
            AuthorWorks.Role.TRANSLATOR -> sendAuthorTranslatorEvent()
            AuthorWorks.Role.ILLUSTRATOR -> sendAuthorIllustratorEvent()
            AuthorWorks.Role.PUBLISHER -> sendAuthorPublisherEvent()
            else -> sendAuthorComicsEvent()
        }
    }

    class Builder(context: Context) : BaseFragmentActivity.FragmentHostView(context) {

        /**
         * lateinit: setParams must be called before isValid or createIntent, otherwise reading
         * params throws.
         */
        private lateinit var params: ComicbookRepository.Params
        private var title: String? = null
        private var screenId: String? = null
        private var screenUuid: String? = null

        override fun createIntent(): Intent {
            val intent = Intent(context, ComicbooksListActivity::class.java)
                .putExtra("params", params)
                .putExtra("title", title)
                .putExtra("screen_id", screenId)
                .putExtra("screen_uuid", screenUuid)

            return intent
        }

        override fun isValid(): Boolean {
            // Both the Params' own check and a supported kind are required, so a valid Params
            // whose kind is not listed is still rejected.
            return params.isValid() && SUPPORTED_KINDS.contains(params.kind)
        }

        fun setTitle(title: String?) = apply {
            this.title = title
        }

        fun setScreenId(screenId: String?) = apply {
            this.screenId = screenId
        }

        fun setScreenUuid(screenUuid: String?) = apply {
            this.screenUuid = screenUuid
        }

        fun setParams(params: ComicbookRepository.Params) = apply {
            this.params = params
        }
    }
}
