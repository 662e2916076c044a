/*
 * Shows a list of books inside a fragment host, with the same builder-to-intent-to-onCreate path
 * as the audiobook list. The builder writes params, title, screen id, topic id and content
 * tracking uuid as extras. onCreate reads back topic id and tracking uuid only as locals and hands
 * them straight to the list fragment. On each resume a screen is reported by params.kind, and
 * RECOMMENDATIONS and SECTION share one report.
 */
package com.lanvivan.app

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.lanvivan.R
import com.lanvivan.architecture.activity.BaseFragmentActivity
import com.lanvivan.core.data.room.repository.book.text.BookRepository
import com.lanvivan.core.data.room.repository.book.text.BookRepository.ListKind
import app.di.AnalyticsFragment

class BooksListActivity : BaseFragmentActivity() {

    private lateinit var params: BookRepository.Params

    var screenId: String? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null or missing titles fall back to the generic books list string.
        toolbar.title = intent.getStringExtra("title") ?: getString(R.string.books_list_books)
        // A missing extra makes this non-null cast throw, and onResume then depends on params
        // being set.
        params = intent.getSerializableExtra("params") as BookRepository.Params
        screenId = intent.getStringExtra("screen_id")
        // topicId and contentTrackingUuid are not kept as fields, so they only reach the fragment
        // when it is first built here.
        val topicId = intent.getStringExtra("topic_id")
        val contentTrackingUuid = intent.getStringExtra("content_tracking_uuid")
        showFragment("BookReaderFragment") { createReaderFragment(this, topicId, contentTrackingUuid) }
    }

    override fun onResume() {
        super.onResume()
        // Repeats on every resume, sending the screen report each time.
        openScreenForKind()
    }

    class BooksListBuilder : BaseFragmentActivity.FragmentHostView {

        private lateinit var params: BookRepository.Params
        private var screenTitle: String? = null
        private var topicId: String? = null
        private var contentTrackingUuid: String? = null
        private var screenId: String? = null

        constructor(context: Context) : super(context)

        constructor(fragment: Fragment) : super(fragment)

        override fun createIntent(): Intent {
            // setParams must run first because params is lateinit. The builder has no setter for
            // topicId, so it is written as whatever the field holds, null by default.
            return Intent(context, BooksListActivity::class.java)
                .putExtra("params", params)
                .putExtra("title", screenTitle)
                .putExtra("screen_id", screenId)
                .putExtra("topic_id", topicId)
                .putExtra("content_tracking_uuid", contentTrackingUuid)
        }

        fun setParams(params: BookRepository.Params): BooksListBuilder {
            this.params = params
            return this
        }

        /**
         * Setup screen title
         * @param screenTitle    screen title
         * @return this
         */
        fun setScreenTitle(screenTitle: String?): BooksListBuilder {
            this.screenTitle = screenTitle
            return this
        }

        fun setContentTrackingUuid(contentTrackingUuid: String?): BooksListBuilder {
            this.contentTrackingUuid = contentTrackingUuid
            return this
        }

        fun setScreenId(screenId: String?): BooksListBuilder {
            this.screenId = screenId
            return this
        }

        override fun hasContent(): Boolean {
            // Reads the lateinit params, so setParams must precede this call; for example,
            // RELATED_FOR_COMICBOOK gives true.
            return listKinds.contains(params.kind)
        }
    }

    companion object {

        /**
         * Six kinds that must match the non-throwing branches of openScreenForKind.
         */
        private val listKinds = listOf(
            ListKind.RECOMMENDATIONS,
            ListKind.SECTION,
            ListKind.RELATED_FOR_BOOK,
            ListKind.RELATED_FOR_COMICBOOK,
            ListKind.AUTHOR,
            ListKind.IN_SERIES
        )

        private fun createReaderFragment(activity: BooksListActivity, topicId: String?, contentTrackingUuid: String?): AnalyticsFragment<*, *, *> {
            // The activity's content tracking uuid becomes the fragment's screen uuid.
            return TitleListFragment.Builder()
                .setParams(activity.params)
                .setTopicId(topicId)
                .setScreenUuid(contentTrackingUuid)
                .build()
        }
    }

    private fun openScreenForKind() {
        when (params.kind) {
            // Both kinds produce the same showcase report.
            ListKind.RECOMMENDATIONS, ListKind.SECTION -> {
                showcaseBooks()
            }

            ListKind.RELATED_FOR_BOOK -> {
                relatedBooks()
            }

            ListKind.RELATED_FOR_COMICBOOK -> {
                comicRelated()
            }

            ListKind.AUTHOR -> {
                authorBooks()
            }

            ListKind.IN_SERIES -> {
                inThisSeriesBooks()
            }

            else -> throw IllegalArgumentException("No screen for kind ${params.kind}")
        }
    }
}
