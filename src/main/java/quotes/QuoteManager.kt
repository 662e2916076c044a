/*
 * Connects reader text selections and saved quotes to storage, editing, sharing and the web view.
 * The quote list flow first loads the current book, then mirrors the repository's observed quotes
 * into a StateFlow that starts as null. Lists after the first loaded one are pushed to the web
 * view bridge, and lookups read the flow's current value. Selection callbacks build new quotes
 * through createQuote, and saves end in onBookmarkAdded, which pushes the quote to the repository
 * in the shared coroutine scope.
 */
package quotes

import android.app.Activity
import app.book.model.Book
import app.book.model.ReaderQuote
import app.marker3.Marker
import app.platform.catchAndLogIn
import app.platform.launchSafe
import app.platform.launchSafeWith
import app.reader.progress2.DialogStateTracker
import app.reader.progress2.ProgressManager
import app.reader.selection.SelectionActions
import app.sharing.ShareDialogLauncher
import app.sync.Clock
import auth.SessionManager
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.repository.PrefsRepository
import com.lanvivan.core.data.room.repository.QuoteRepository
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.core.tanker.R
import com.lanvivan.core.ui.utils.UiText
import com.lanvivan.feature.cfi.Cfi
import com.lanvivan.feature.reader2.message.MessageStore
import com.lanvivan.feature.reader2.selection.api.model.SelectionState
import com.lanvivan.feature.sharing.api.ShareDialogTheme
import navigation.Router
import routing.navigateForResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import reader.bridge.BookWebViewBridge
import reader.content.ReaderContentState
import reader.marker.ReaderMarkerMapper
import java.util.Date
import java.util.UUID
import javax.inject.Inject

/**
 * Central coordinator for quote (highlight) operations in the reader.
 * Manages quote creation, loading and display state.
 */
class QuoteManager @Inject constructor(
    private val jsApi: BookWebViewBridge,
    private val coroutineScope: CoroutineScope,
    private val bookManager: ReaderContentState,
    private val router: Router,
    private val destinations: Destinations,
    private val quoteRepository: QuoteRepository,
    private val sessionManager: SessionManager,
    private val shareManager: ShareDialogLauncher,
    private val messageManager: MessageStore,
    private val progressManager: ProgressManager,
    private val dialogStateTracker: DialogStateTracker,
    private val timeProvider: Clock
) : SelectionActions {

    /**
     * Reactive flow of quotes for the current book.
     * Loads when book is available.
     */
    private val quotes: StateFlow<List<ReaderQuote>?> = flow {
        // Runs before any quote is observed, so the flow stays null until the book is loaded and
        // the repository emits.
        val book: Book = bookManager.refreshContent()
        emitAll(quoteRepository.observeBookQuotes(book.uuid))
    }.flowOn(Dispatchers.IO)
        .stateIn(coroutineScope, SharingStarted.Eagerly, null)

    /**
     * Property initializers and init blocks run in declaration order, so quotes already exists
     * here; moving this block above it would read an uninitialized property.
     */
    init {
        observeQuotes()
    }

    // === Quote Operations ===

    override fun onSelectionChanged(selection: SelectionState.TextSelection) {
        // The quote gets a fresh random uuid and no comment, and is passed to the edit screen
        // rather than saved directly.
        val quoteToRemove = buildQuote(selection)
        onHighlightRemoved(quoteToRemove)
    }

    override fun onSelectionCleared(selection: SelectionState.TextSelection) {
        // Saved at once with default color, no comment and privacy from isEnabled.
        val quoteToAdd = buildQuote(selection)
        onBookmarkAdded(quoteToAdd)
    }

    override fun onHighlightAdded(quote: ReaderQuote) {
        // Saves a public copy; the captured original keeps its previous isPrivate value for the
        // undo action.
        val publishedQuote = quote.copy(isPrivate = false)
        onBookmarkAdded(publishedQuote)
        // The undo lambda pushes the original quote back, restoring its privacy flag.
        messageManager.showSnackBar(
            text = UiText.StringResource(R.string.quote_is_public_now),
            action = UiText.StringResource(R.string.undo),
        ) { onBookmarkAdded(quote) }
    }

    override fun onHighlightRemoved(quote: ReaderQuote) {
        val marker = ReaderMarkerMapper.toReaderMarker(quote)
        // If no serial is loaded, the method returns silently and no edit screen opens.
        val book = bookManager.getSerial() ?: return
        val serial = bookManager.getBookOrSerial()
        coroutineScope.launchSafe {
            // Suspends until the edit screen delivers a value under the result key.
            val result = router.navigateForResult(
                destinations.editQuoteScreen(marker, book, serial),
                destinations.editQuoteResultKey(),
            )
            // Any result that is not a Marker, including null, ends the flow without saving.
            val editedMarker = result as? Marker
            if (editedMarker != null) {
                // Only comment and color come from the edited marker; uuid, content and cfi stay
                // from the original quote. Color is stored as the enum ordinal.
                onBookmarkAdded(quote.copy(comment = editedMarker.comment, color = editedMarker.color.ordinal))
            }
        }
    }

    /**
     * Creates a new quote from CFI selection and adds it as a bookmark.
     */
    override fun onCfiCreated(content: String, comment: String, cfi: Cfi) {
        onBookmarkAdded(createQuote(content, comment, cfi))
    }

    /**
     * Refreshes the quote from the repository before showing it, so the dialog shows stored data
     * rather than the passed copy.
     */
    override fun showNoteDialog(activity: Activity, quote: ReaderQuote) {
        coroutineScope.launchSafeWith(
            block = {
                val updatedQuote = quoteRepository.refreshQuote(quote)
                shareManager.showShareableDialog(
                    activity = activity,
                    quote = updatedQuote,
                    theme = ShareDialogTheme.READER,
                    onDialogShown = dialogStateTracker::onDialogShown,
                    onDialogHidden = dialogStateTracker::onDialogHidden,
                )
            },
            onError = { throwable ->
                val priority = Logger.Priority.ERROR
                if (priority >= Logger.getMinPriority()) {
                    // Logging depends on the logger's minimum priority, but the error message
                    // below is shown in every failure case.
                    Logger.log(priority, TAG, "shareQuote()", throwable)
                }
                messageManager.showError(throwable)
            },
        )
    }

    override fun onNoteClicked(quote: ReaderQuote) {
        // Mirror of onHighlightAdded: saves a private copy and offers undo with the original.
        val quoteToHide = quote.copy(isPrivate = true)
        onBookmarkAdded(quoteToHide)
        messageManager.showSnackBar(
            text = UiText.StringResource(R.string.quote_is_hidden_now),
            action = UiText.StringResource(R.string.undo)
        ) { onBookmarkAdded(quote) }
    }

    // === Read operations ===

    /**
     * Waits for quotes to be loaded and returns them.
     */
    override suspend fun awaitSelection(): List<ReaderQuote> {
        // Suspends until the first non-null list; the initial null from stateIn is skipped.
        return quotes.filterNotNull().first()
    }

    /**
     * Returns true if new quotes should be private.
     * Book privacy overrides user preference.
     */
    override fun isEnabled(): Boolean {
        // The book's card privacy wins: if it is private, the result is true whatever the
        // preference says. With no current episode the first check is false, and the preference
        // alone decides.
        val book = bookManager.getCurrentEpisode()
        return book?.card?.isPrivate() == true ||
            PrefsRepository.instance().privacySettings.contentIsPrivate
    }

    /**
     * Finds a quote by its unique identifier.
     * Returns null if quotes are not yet loaded or quote not found.
     */
    override fun findHighlight(uuid: String): ReaderQuote? =
        quotes.value?.find { it.uuid == uuid }

    // === Quote Persistence ===

    override fun onHighlightUpdated(quote: ReaderQuote) {
        coroutineScope.launchSafe {
            // Unlike onBookmarkAdded, this calls flushPendingChanges on the repository.
            quoteRepository.flushPendingChanges(quote)
        }
    }

    override fun showSelectionMenu(activity: Activity, selection: SelectionState.TextSelection) {
        // Each call creates a new quote with a new uuid, so two menus on the same selection do not
        // share an identity.
        showNoteDialog(activity, buildQuote(selection))
    }

    override fun onBookmarkAdded(quote: ReaderQuote) {
        coroutineScope.launchSafe {
            // Every save path in this class ends here, each in its own coroutine, so the order in
            // which repository calls finish is not tied to the order of calls.
            quoteRepository.pushQuoteChanges(quote)
        }
    }

    // === Private Implementation ===

    private fun observeQuotes() {
        // Example: emissions null, A, B give the bridge only B, because null is filtered and A is
        // dropped as the initially loaded list.
        quotes
            .filterNotNull()
            .drop(1) // skip the initially loaded list
            .onEach {
                // Sends the whole list each time, not a difference from the previous one.
                jsApi.setQuotes(it)
            }
            .catchAndLogIn(coroutineScope)
    }

    private fun buildQuote(selection: SelectionState.TextSelection): ReaderQuote {
        // A selection-built quote never carries a comment.
        return createQuote(selection.text, null, selection.cfi)
    }

    private fun createQuote(content: String, comment: String?, cfi: Cfi): ReaderQuote {
        // created_at comes from the injected Clock, and counters start at zero for a quote owned
        // by the current session's profile.
        return ReaderQuote(
            uuid = UUID.randomUUID().toString(),
            content = content,
            cfi = cfi.toString(),
            comment = comment,
            created_at = Date(timeProvider.currentTimeMillis()),
            is_hidden = false,
            likes_count = 0,
            comments_count = 0,
            author = sessionManager.getSession().profile,
            color = ReaderPreferences.defaultMarkerColor.ordinal,
            book_uuid = bookManager.getSerial()?.uuid ?: error("book should be loaded when create quote"),
            serial_uuid = this.bookManager.getBookOrSerial()?.uuid,
            is_owned = true,
            isPrivate = isEnabled(),
            progress = progressManager.getProgress(),
        )
    }

    /**
     * TAG is used only in the share error log.
     */
    companion object {
        private const val TAG = "QuoteManager"
    }
}
