/*
 * Builds the book screen's list of rows from one shown book, its episodes and its external links,
 * plus a trailing error or loader row, and binds each row to a view. Setting header, book,
 * episodes, bookLinks or isPreview, or calling setLoading or showError, runs updateRows.
 * updateRows rebuilds the row list and refreshes the list only when the new rows differ from the
 * old ones. getItemViewType maps each row kind to a number, onCreateViewHolder builds a view for
 * that number, and onBindViewHolder casts the view back and fills it from the row.
 */
package com.lanvivan.app.book2

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.book.model.Author
import app.book.model.Book
import app.book.model.Book2
import app.book.model.BookShelf
import app.book.model.Comicbook
import app.book.model.Emotion
import app.book.model.EmotionRating
import app.book.model.ExternalLink
import app.book.model.Impression
import app.book.model.Publisher
import app.book.model.SeriesPart
import app.book.model.Topic
import app.market.MarketDialogState
import app.player3.PlayerState
import app.progress.sync.ReadingProgress
import app.sync.Clock
import com.lanvivan.app.book2.views.CounterBarView
import com.lanvivan.app.book2.views.EpisodeItemView
import com.lanvivan.app.book2.views.ExternalLinkView
import com.lanvivan.app.book2.views.ReadListenButton
import com.lanvivan.app.views.CardFooterView
import com.lanvivan.app.views.CardHeaderView
import com.lanvivan.core.model.Quote
import com.lanvivan.core.model.UserProfile
import com.lanvivan.core.ui.utils.dp
import com.lanvivan.feature.flags.api.domain.GraphqlAvailabilityChecker
import kotlin.properties.ObservableProperty
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * The book screen's content list: the header (title and authors), the counters, the annotation, the episodes
 * and the external links of the book the screen sets, with a loader or an error row below them.
 */
class IBookAdapter(
    private val graphqlAvailabilityChecker: GraphqlAvailabilityChecker,
    private val isChildMode: Boolean,
    private val timeProvider: Clock,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private class StringPropertyObserver(initialValue: String, private val adapter: IBookAdapter) : ObservableProperty<String>(initialValue) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: String,
            newValue: String
        ) {
            if (oldValue != newValue) {
                adapter.notifyItemChanged(8)
            }
        }
    }
    private class BooleanPropertyObserver(initialValue: Boolean, private val adapter: IBookAdapter) : ObservableProperty<Boolean>(initialValue) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: Boolean,
            newValue: Boolean
        ) {
            if (oldValue != newValue) {
                adapter.notifyItemChanged(0)
            }
        }
    }
    private class BooleanGroupPropertyObserver(initialValue: Boolean, private val adapter: IBookAdapter) : ObservableProperty<Boolean>(initialValue) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: Boolean,
            newValue: Boolean
        ) {
            if (oldValue != newValue) {
                adapter.notifyItemChanged(0)
                adapter.notifyItemChanged(3)
                adapter.notifyItemChanged(1)
            }
        }
    }

    /** A row the screen tracks when it is shown. */
    sealed interface ShownItem {
        /**
         * The adapter sends the ids "counters" and "annotation"; Header marks the title row.
         */
        class Content(val id: String) : ShownItem
        data object Header : ShownItem
    }

    /**
     * One entry per list position. These are data classes, so updateRows can compare the old and
     * new lists by value.
     */
    private sealed interface Row {
        data class Header(val book: Book) : Row
        data class Counters(val book: Book) : Row
        data class Annotation(val text: String) : Row
        data class Episode(val episode: Book2) : Row
        data class Link(val link: ExternalLink) : Row
        data object Loader : Row
        data class Error(val error: Throwable) : Row
    }

    /**
     * Replaced only as a whole in updateRows, so positions match what the last
     * notifyDataSetChanged announced.
     */
    private var rows: List<Row> = emptyList()
    /**
     * Together with error, this decides the trailing row, and an error takes precedence over
     * loading.
     */
    private var isLoading = false
    private var error: Throwable? = null

    /** A value whose change rebuilds the rows. */
    private fun <T> rowsOf(initial: T): ReadWriteProperty<Any?, T> = object : ObservableProperty<T>(initial) {
        // Runs after the new value is stored, so updateRows reads it; assigning an equal value
        // causes no rebuild.
        override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
            if (oldValue != newValue) updateRows()
        }
    }

    /**
     * When non-null, this is shown instead of book.
     */
    var header: Book? by rowsOf(null)
    var book: Book? by rowsOf(null)
    var episodes: List<Book2> by rowsOf(emptyList())
    var bookLinks: List<ExternalLink> by rowsOf(emptyList())
    var isPreview: Boolean by rowsOf(false)

    var quotes: List<Quote> = emptyList()
    var relatedBooks: List<Book> = emptyList()
    var series: List<Book> = emptyList()
    var openSource: String? = null
    var readingProgress: ReadingProgress? = null
    var analyticsSource: String? = null
    var authors: List<Author> = emptyList()
    var bookshelves: List<BookShelf> = emptyList()
    var readers: List<UserProfile> = emptyList()
    var publisher: Publisher? = null
    var emotions: List<Emotion> = emptyList()
    var selectedTab: Int = 0
    var seriesInfo: SeriesPart? = null
    var impressions: List<Impression> = emptyList()
    var readListenButtonState: ReadListenButtonState? = null
    var paymentButtonType: IBookPresenter.ButtonType.Payment? = null
    var isReadListenHidden: Boolean = false
    var isMarketEnabled: Boolean = false
    var seriesParts: List<SeriesPart> = emptyList()
    var isSynthesisAvailable: Boolean = false
    var topics: List<Topic> = emptyList()
    var isPlusUser: Boolean = false
    var ratings: List<EmotionRating> = emptyList()
    var marketLinks: List<MarketDialogState.MarketLink> = emptyList()
    var isChildModeMismatch: Boolean = false
    var isGradientEnabled: Boolean = false
    var audioPlayerState: PlayerState? = null
    var downloadProgress: Int? = null

    var onAuthorClick: (Author) -> Unit = {}
    var onSeriesPartClick: (SeriesPart) -> Unit = {}
    var onRelatedBookClick: (Book) -> Unit = {}
    var onSeriesClick: (String) -> Unit = {}
    var onTopicClick: (Topic) -> Unit = {}
    var onTabSelected: (Int) -> Unit = {}
    var onCounterClick: ((view: View, id: String) -> Unit)? = null
    var onUrlClick: (String) -> Unit = {}
    var onEpisodeClick: (Book2) -> Unit = {}
    var onMainButtonClick: () -> Unit = {}
    var readListenButtonCallbacks: ReadListenButton.Callbacks = ReadListenButton.Callbacks.getNoOpCallbacks()
    var onImpressionClick: (Impression) -> Unit = {}
    var onLinkClick: (ExternalLink) -> Unit = {}
    var onQuoteClick: (Quote) -> Unit = {}
    var onEpisodesClick: () -> Unit = {}
    var onEmojiClick: (String?) -> Unit = {}
    var onAllImpressionsClick: () -> Unit = {}
    var onAllQuotesClick: () -> Unit = {}
    var onAllRelatedClick: () -> Unit = {}
    var onRelatedBookOpenClick: (Book?) -> Unit = {}
    var onImpressionsCounterClick: () -> Unit = {}
    var onShareBookClick: () -> Unit = {}
    var onBookmarksClick: () -> Unit = {}
    var onPaymentButtonClick: (IBookPresenter.ButtonType.Payment) -> Unit = {}
    var cardHeaderListener: CardHeaderView.CardHeaderCallbacks? = null
    var cardFooterListener: CardFooterView.CardFooterListener? = null
    var onRetryClick: () -> Unit = {}
    var onSynthesisClick: (Book2?) -> Unit = {}
    var onMarketLinkClick: (MarketDialogState.MarketLink, Int) -> Unit = { _, _ -> }
    /**
     * Called from onBindViewHolder only for header, counters and annotation rows, with the view,
     * its adapter position and the matching ShownItem.
     */
    var onItemShown: (View, Int, ShownItem) -> Unit = { _, _, _ -> }
    var onMarketClick: (Int) -> Unit = {}
    var onComicbookClick: (Comicbook?) -> Unit = {}

    var relatedShownTracker: ((Book, Int) -> Unit)? = null
    var impressionShownTracker: ((Impression, Int) -> Unit)? = null
    var authorShownTracker: ((Author, Int) -> Unit)? = null

    /**
     * Starting a load drops any earlier error so the Loader row can appear. For example, after
     * showError, setLoading(true) swaps the Error row for a Loader, and a later setLoading(false)
     * leaves no trailing row.
     */
    fun setLoading(isLoading: Boolean) {
        this.isLoading = isLoading
        if (isLoading) error = null
        updateRows()
    }

    /**
     * Clears loading so the Error row replaces the Loader; only setLoading(true) clears the error
     * again.
     */
    fun showError(error: Throwable) {
        this.error = error
        isLoading = false
        updateRows()
    }

    /**
     * Rows go in a fixed order: header, counters and annotation (only when a book is shown, and
     * the annotation only if it is not blank), then every episode, then every link, then at most
     * one Error or Loader. For example, a book with a blank annotation, 2 episodes and 1 link,
     * while loading, gives 6 rows: Header, Counters, Episode, Episode, Link, Loader.
     */
    private fun updateRows() {
        val shown = header ?: book
        val newRows = buildList {
            if (shown != null) {
                add(Row.Header(shown))
                add(Row.Counters(shown))
                shown.annotation?.takeIf { it.isNotBlank() }?.let { add(Row.Annotation(it)) }
            }
            episodes.forEach { add(Row.Episode(it)) }
            bookLinks.forEach { add(Row.Link(it)) }
            val shownError = error
            if (shownError != null) add(Row.Error(shownError)) else if (isLoading) add(Row.Loader)
        }
        // Any difference refreshes every row through notifyDataSetChanged, with no per-item change
        // events.
        if (newRows != rows) {
            rows = newRows
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = rows.size

    /**
     * These numbers must match the cases in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = when (rows[position]) {
        is Row.Header -> 0
        is Row.Counters -> 1
        is Row.Annotation -> 2
        is Row.Episode -> 3
        is Row.Link -> 4
        is Row.Loader -> 5
        is Row.Error -> 6
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val view: View = when (viewType) {
            // The title TextView is added first and the authors TextView second; onBindViewHolder
            // reads them back by index 0 and 1.
            0 -> LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(16.dp, 16.dp, 16.dp, 8.dp)
                addView(TextView(context).apply { textSize = 22f })
                addView(TextView(context))
            }
            1 -> CounterBarView(context)
            // Annotation and error rows build the same kind of view but keep separate view types.
            // Because of that, an annotation view is never a recycled error view that still
            // carries the retry click listener.
            2, 6 -> TextView(context).apply { setPadding(16.dp, 8.dp, 16.dp, 8.dp) }
            3 -> EpisodeItemView(context).apply { timeProvider = this@IBookAdapter.timeProvider }
            4 -> ExternalLinkView(context)
            else -> ProgressBar(context)
        }
        // ExternalLinkView gets no layout params here; every other view is given full width and
        // wrapped height.
        if (view !is ExternalLinkView) {
            view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // The cast holds because the ProgressBar was given RecyclerView.LayoutParams just above;
        // the loader row is fixed at 48 dp high.
        if (view is ProgressBar) (view.layoutParams as RecyclerView.LayoutParams).height = 48.dp
        // The holder has no fields, so binding reaches child views through itemView and casts.
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        // Each cast relies on the view built for the row's view type, so getItemViewType and
        // onCreateViewHolder must stay in step.
        when (val row = rows[position]) {
            is Row.Header -> {
                val layout = view as LinearLayout
                (layout.getChildAt(0) as TextView).text = row.book.title
                val authorsView = layout.getChildAt(1) as TextView
                // Uses the default ", " separator, so two authors appear as their names separated
                // by a comma and a space, and an empty author list gives empty text.
                authorsView.text = row.book.authors.joinToString { it.name }
                // Only the first author is passed to the callback, and a book with no authors
                // ignores the click. onAuthorClick is read at click time, so reassigning it takes
                // effect without rebinding.
                authorsView.setOnClickListener { row.book.authors.firstOrNull()?.let(onAuthorClick) }
                onItemShown(view, position, ShownItem.Header)
            }
            is Row.Counters -> {
                val counters = view as CounterBarView
                // Copied at bind time, so a new onCounterClick reaches a counter bar only when
                // that bar is bound again.
                counters.onCounterClick = onCounterClick
                counters.bind(row.book, true)
                onItemShown(view, position, ShownItem.Content("counters"))
            }
            is Row.Annotation -> {
                (view as TextView).text = row.text
                onItemShown(view, position, ShownItem.Content("annotation"))
            }
            is Row.Episode -> {
                val episodeView = view as EpisodeItemView
                // Copied at bind time, like onCounterClick.
                episodeView.onEpisodeClick = onEpisodeClick
                episodeView.bind(row.episode)
            }
            is Row.Link -> {
                val linkView = view as ExternalLinkView
                linkView.onExternalLinkClick = onLinkClick
                linkView.bind(row.link)
            }
            is Row.Error -> {
                (view as TextView).text = row.error.message ?: row.error.toString()
                // The click only calls onRetryClick; the row stays until setLoading(true) clears
                // the error.
                view.setOnClickListener { onRetryClick() }
            }
            is Row.Loader -> Unit
        }
    }
}
