/*
 * Shows a list of audiobooks inside a fragment host. The nested builder packs the repository
 * params, title, screen id and screen uuid into intent extras, and onCreate reads them back to set
 * the toolbar title and build the list fragment. Each resume reports a screen chosen by
 * params.kind. The four kinds in listKinds, which hasContent checks, are also the only kinds
 * openScreenForKind maps without throwing.
 */
package com.lanvivan.app

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.lanvivan.R
import com.lanvivan.architecture.activity.BaseFragmentActivity
import com.lanvivan.core.data.room.repository.book.audio.AudiobookRepository
import com.lanvivan.core.data.room.repository.book.audio.AudiobookRepository.ListKind
import app.di.AnalyticsFragment

class AudiobooksListActivity : BaseFragmentActivity() {

    private lateinit var params: AudiobookRepository.Params
    private var screenUuid: String? = null

    var screenId: String? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The builder puts a null extra when no title was set, so both a missing and a null title
        // fall back to the generic audiobooks string.
        toolbar.title = intent.getStringExtra("title") ?: getString(R.string.audiobooks)
        // Throws if the extra is absent, because the cast targets a non-null type; params must be
        // set here since onResume reads it.
        params = intent.getSerializableExtra("params") as AudiobookRepository.Params
        screenId = intent.getStringExtra("screen_id")
        screenUuid = intent.getStringExtra("screen_uuid")
        // The lambda reads params and screenUuid, so both must be read from the intent before this
        // call.
        showFragment("AudiobooksListFragment") { createListFragment(this) }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, not just the first, so the screen report
        // repeats.
        openScreenForKind(params.kind)
    }

    class AudiobooksListBuilder : BaseFragmentActivity.FragmentHostView {
        private lateinit var params: AudiobookRepository.Params
        private var screenTitle: String? = null
        private var screenId: String? = null
        private var screenUuid: String? = null

        constructor(context: Context) : super(context)

        constructor(fragment: Fragment) : super(fragment)

        override fun createIntent(): Intent {
            // setParams must be called first, or reading the lateinit params throws
            // UninitializedPropertyAccessException.
            return Intent(context, AudiobooksListActivity::class.java)
                .putExtra("params", params)
                .putExtra("title", screenTitle)
                .putExtra("screen_id", screenId)
                .putExtra("screen_uuid", screenUuid)
        }

        fun setParams(params: AudiobookRepository.Params): AudiobooksListBuilder {
            this.params = params
            return this
        }

        /**
         * Setup screen title
         * @param screenTitle    screen title
         * @return this
         */
        fun setScreenTitle(screenTitle: String?): AudiobooksListBuilder {
            this.screenTitle = screenTitle
            return this
        }

        fun setScreenId(screenId: String?): AudiobooksListBuilder {
            this.screenId = screenId
            return this
        }

        fun setScreenUuid(screenUuid: String?): AudiobooksListBuilder {
            this.screenUuid = screenUuid
            return this
        }

        override fun hasContent(): Boolean {
            // Same precondition as createIntent; for example, AUTHOR gives true and any kind
            // outside the four gives false.
            return listKinds.contains(params.kind)
        }
    }

    companion object {

        /**
         * Must stay in step with the branches of openScreenForKind.
         */
        private val listKinds = listOf(
            ListKind.SECTION,
            ListKind.AUTHOR,
            ListKind.RELATED,
            ListKind.IN_SERIES
        )

        private fun createListFragment(activity: AudiobooksListActivity): AnalyticsFragment<*, *, *> {
            return AudiobookListFragment.Builder()
                .setParams(activity.params)
                .setScreenUuid(activity.screenUuid)
                .build()
        }
    }

    private fun openScreenForKind(kind: ListKind) {
        when (kind) {
            ListKind.SECTION -> {
                showcaseAudiobooks()
            }

            ListKind.AUTHOR -> {
                authorAudiobooks()
            }

            ListKind.RELATED -> {
                relatedAudiobooks()
            }

            ListKind.IN_SERIES -> {
                inThisSeriesAudiobooks()
            }

            else -> throw IllegalArgumentException("No screen for kind $this")
        }
    }
}
