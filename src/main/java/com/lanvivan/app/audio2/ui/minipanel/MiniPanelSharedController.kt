/*
 * Builds the state of a mini panel by combining the current book with several player flows into a
 * StateFlow of MiniPanelState, which is Hidden, ShownReader or ShownPlayer. The current book is
 * set by loadBook from three paths: a startup lookup of the last read book, the player starting to
 * buffer or play, and submit. Session emissions and childModeRepository.observeActive emissions
 * clear the book and rerun the startup lookup. playbackMutex serializes every write to
 * currentBook, observeBookJob and bookLoaded. As a StateHandler it exposes panel visibility, can
 * start the player, and can pause it while reporting whether it was playing.
 */
package com.lanvivan.app.audio2.ui.minipanel

import android.net.ConnectivityManager
import android.support.v4.media.session.PlaybackStateCompat
import androidx.work.WorkInfo
import androidx.work.WorkManager
import auth.SessionManager
import app.bookload.BookStreamFactory
import app.childmode.repository.ChildModeRepository
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.domain.usecase.mixedbooks.GetMixedBooksUseCase
import com.lanvivan.core.ui.utils.ProgressFormatter
import com.lanvivan.core.ui.utils.UiText
import com.lanvivan.data.sync.LanvivanSyncWorker
import app.contract.StateHandler
import app.util6.cancellableDelegate as closableDelegate
import sync.progress2.AuthorNameFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.book.model.Audiobook
import model.Book
import app.book.model.Book2
import app.book.model.Comicbook
import network.isNetworkConnected
import app.playback2.AudioPlayer
import app.playback2.PlayerControls
import rxinterop.toV2Observable
import app.usecase2.GetBooksUsecase
import app.platform.catchAndLogIn as launchInSafe
import coroutines.launchSafe
import javax.inject.Inject

class MiniPanelSharedController @Inject constructor(
    private val getMixedBooksUsecase: GetMixedBooksUseCase,
    private val playerConnectionSwitcher: AudioPlayer,
    private val observeLocalIBookUsecase: BookStreamFactory,
    private val workManager: WorkManager,
    private val connectivityManager: ConnectivityManager,
    private val sessionManager: SessionManager,
    private val getBooksUsecase: GetBooksUsecase,
    private val childModeRepository: ChildModeRepository,
) : StateHandler {

    /**
     * Runs on the main dispatcher and hosts every collector here, including the eager uiState.
     */
    private val scope = CoroutineScope(Dispatchers.Main + Job())

    /**
     * Null hides the panel; it is written only by loadBook, clearCurrentBook and the observeBook
     * collector.
     */
    private val currentBook = MutableStateFlow<Book?>(null)

    private val bookFlow = playerConnectionSwitcher.metadata2
    private val playbackStateFlow = playerConnectionSwitcher.playbackState
    private val metadataInfoFlow = playerConnectionSwitcher.bufferingFlow
    private val playbackPositionFlow = playerConnectionSwitcher.speedFlow
    /**
     * Its Boolean values fill the isConnected slot in uiState, and awaitConnectionFlag waits on
     * it.
     */
    private val isConnectedFlow = playerConnectionSwitcher.positionFlow

    /**
     * combine emits nothing until all five flows have emitted once, so until then uiState holds
     * its Hidden initial value; Eagerly starts collecting as soon as the controller is built.
     */
    val uiState: StateFlow<MiniPanelState> = combine(
        currentBook,
        playbackStateFlow,
        metadataInfoFlow,
        playbackPositionFlow,
        isConnectedFlow
    ) { book, playbackState, metadataInfo, playbackPosition, isConnected ->
        Logger.d(
            tag = TAG,
            message = "lastOpenedBook ${book?.title}, " +
                    "audiobookPlaybackState ${
                        when (playbackState.state) {
                            PlaybackStateCompat.STATE_NONE -> "STATE_NONE"
                            PlaybackStateCompat.STATE_STOPPED -> "STATE_STOPPED"
                            PlaybackStateCompat.STATE_PAUSED -> "STATE_PAUSED"
                            PlaybackStateCompat.STATE_PLAYING -> "STATE_PLAYING"
                            PlaybackStateCompat.STATE_FAST_FORWARDING -> "STATE_FAST_FORWARDING"
                            PlaybackStateCompat.STATE_REWINDING -> "STATE_REWINDING"
                            PlaybackStateCompat.STATE_BUFFERING -> "STATE_BUFFERING"
                            PlaybackStateCompat.STATE_ERROR -> "STATE_ERROR"
                            else -> "UNKNOWN_STATE"
                        }
                    }, " +
                    "audiobookMetadataInfo $metadataInfo, " +
                    "audiobookPlaybackPosition $playbackPosition, " +
                    "audiobookIsConnected $isConnected"
        )
        // A loaded book whose isVisible is false still hides the panel.
        val shouldIgnoreState = book != null && !book.isVisible

        if (shouldIgnoreState || book == null) {
            MiniPanelState.Hidden
        } else {
            when (book) {
                is Book2, is Comicbook -> {
                    MiniPanelState.ShownReader(
                        book = book,
                        progressPercent = ProgressFormatter.progressPercent(book),
                        bigText = UiText.DynamicString(book.title),
                        smallText = UiText.DynamicString(AuthorNameFormatter.formatBookAuthors(book))
                    )
                }
                is Audiobook -> {
                    // For audiobooks the panel's visibility also depends on the connection flag
                    // and the metadata.
                    buildPlayerState(
                        book = book,
                        smallText = metadataInfo,
                        audiobookPlaybackState = playbackState,
                        audiobookPlaybackPosition = playbackPosition,
                        audiobookIsConnected = isConnected
                    )
                }
            }
        }
    }.stateIn(scope, SharingStarted.Eagerly, MiniPanelState.Hidden)

    /**
     * Emits true whenever the panel is shown in any form.
     */
    override fun getState(): Flow<Boolean> = uiState.map { it !is MiniPanelState.Hidden }

    /**
     * Set by loadBook and set to null by clearCurrentBook.
     */
    private var observeBookJob by closableDelegate<Job>()
    private var loadFirstBookJob by closableDelegate<Job>()
    /**
     * Once true, the startup lookup will not load its book. Only session and child-mode events set
     * it back to false; resetPlayback leaves it as it is.
     */
    private var bookLoaded = false
    private val playbackMutex = Mutex()

    /**
     * The fields these observers use are declared above this block, so they are initialized before
     * it runs.
     */
    init {
        observeCurrentBook()
        observePlaybackState()
        observeSession()
        observeEvents()
    }

    private val isNetworkConnected: Boolean
        get() = connectivityManager.isNetworkConnected

    private fun observeCurrentBook() {
        // Each session or child-mode event calls this again and replaces the previous lookup job.
        loadFirstBookJob = scope.launchSafe {
            awaitSyncWorkerIdle()
            // If there is no last read book, nothing is loaded and the panel stays hidden.
            val foundBook = getMixedBooksUsecase.observeLastReadBook().firstOrNull() ?: return@launchSafe
            // Audiobooks are loaded only after positionFlow reports true.
            if (foundBook is Audiobook) awaitConnectionFlag()
            playbackMutex.withLock {
                // Checked under the lock so that a book loaded by the player or by submit during
                // the waits is not replaced.
                if (!bookLoaded) {
                    loadBook(foundBook)
                    if (foundBook is Audiobook) playerConnectionSwitcher.loadAudiobook(foundBook)
                }
            }
        }
    }

    private fun observePlaybackState() {
        playbackStateFlow
            .onEach { playbackState ->
                val book = bookFlow.value
                // When the player buffers or plays with non-null metadata2, that book becomes
                // current, whatever bookLoaded says.
                if (
                    (playbackState.state == PlaybackStateCompat.STATE_BUFFERING
                    || playbackState.state == PlaybackStateCompat.STATE_PLAYING)
                    && book != null
                ) {
                    playbackMutex.withLock { loadBook(book) }
                }
            }
            .launchInSafe(scope)
    }

    private fun observeSession() {
        sessionManager.sessionObservable.toV2Observable().asFlow()
            .onEach {
                playbackMutex.withLock {
                    clearCurrentBook()
                    bookLoaded = false
                }
                // Called outside the lock; it launches a new lookup that will take the lock
                // itself.
                observeCurrentBook()
            }
            .launchInSafe(scope)
    }

    internal fun observeEvents() {
        scope.launchSafe {
            // Each emission, whatever its value, clears the book and restarts the lookup, as
            // observeSession does.
            childModeRepository.observeActive().collect {
                playbackMutex.withLock {
                    clearCurrentBook()
                    bookLoaded = false
                }
                observeCurrentBook()
            }
        }
    }

    /**
     * Hides the panel without resetting bookLoaded, so a later lookup will not restore the last
     * read book.
     */
    fun resetPlayback() {
        scope.launchSafe {
            playbackMutex.withLock { clearCurrentBook() }
        }
    }

    private fun clearCurrentBook() {
        observeBookJob = null
        currentBook.value = null
    }

    /**
     * Every caller holds playbackMutex. The book is shown at once, and later emissions from
     * observeBook replace it in place.
     */
    private fun loadBook(book: Book) {
        currentBook.value = book
        observeBookJob = observeLocalIBookUsecase.observeBook(book)
            .onEach { currentBook.value = it }
            .launchInSafe(scope)
        bookLoaded = true
    }

    private fun buildPlayerState(
        book: Audiobook,
        smallText: PlayerControls.MiniPlayerMetadataInfo?,
        audiobookPlaybackState: PlaybackStateCompat,
        audiobookPlaybackPosition: Long,
        audiobookIsConnected: Boolean
    ): MiniPanelState {
        // Hidden unless the connection flag is true and metadata is non-null.
        return if (audiobookIsConnected && smallText != null) {
            val info = smallText
            // Duration comes from the current value of bufferingFlow, not from the combined
            // snapshot.
            val duration = playerConnectionSwitcher.bufferingFlow.value?.duration ?: 0L
            // For example, position 30000 with duration 120000 gives 3000000 / 120000 = 25; a zero
            // duration gives 0 instead of dividing by zero.
            val progressPercent = if (duration == 0L) 0 else ((audiobookPlaybackPosition * 100) / duration).toInt()
            MiniPanelState.ShownPlayer(
                book = book,
                progressPercent = progressPercent,
                bigText = info.bigText,
                smallText = info.smallText,
                coverUri = info.coverUri ?: book.cover.large,
                playbackState = audiobookPlaybackState
            )
        } else MiniPanelState.Hidden
    }

    private suspend fun awaitConnectionFlag() {
        // Suspends until the flow emits true; if it never does, the lookup waits indefinitely.
        playerConnectionSwitcher.positionFlow.first { it }
    }

    private suspend fun awaitSyncWorkerIdle() {
        // Resumes once the sync work has finished, or when it is enqueued while the network is
        // offline. It also resumes if the flow completes without a match.
        LanvivanSyncWorker.run { workManager.observeSyncState() }.firstOrNull {
            it?.isFinished == true || (it == WorkInfo.State.ENQUEUED && !isNetworkConnected)
        }
    }

    /**
     * For a Book2 with a parentUuid, the book becomes the first locally stored serial entry for
     * that uuid, or stays the given book if there is none.
     */
    private suspend fun resolveLocalBook(book: Book): Book {
        val parentBook = (book as? Book2)?.extraInfo?.parentUuid
        return if (parentBook != null) getBooksUsecase.awaitSerialFirst(
            serialUuid = parentBook,
            onlyFromLocal = true
        ) ?: book else book
    }

    override fun setLoading(loading: Boolean?) {
        // Only false leaves the player untouched.
        if (loading == true || loading == null) playerConnectionSwitcher.play()
    }

    override fun submit(book: Book) {
        scope.launchSafe {
            // Ignored while the player is buffering or playing, because observePlaybackState then
            // tracks the player's own book.
            if (playbackStateFlow.value.state == PlaybackStateCompat.STATE_BUFFERING
                || playbackStateFlow.value.state == PlaybackStateCompat.STATE_PLAYING) {
                return@launchSafe
            }
            playbackMutex.withLock {
                // Unlike the startup lookup, this does not load the audiobook into the player.
                loadBook(resolveLocalBook(book))
            }
        }
    }

    override fun setResultListener(onAfterPlaying: (Any?) -> Any?) {
        // Reads the playback state before pausing, so the reported flag tells whether audio was
        // playing when pause was requested.
        val playbackState = playerConnectionSwitcher.playbackState.value
        val isPlaying = playbackState.state == PlaybackStateCompat.STATE_BUFFERING
                || playbackState.state == PlaybackStateCompat.STATE_PLAYING
        playerConnectionSwitcher.pause()
        // Called synchronously with the Boolean computed before the pause.
        onAfterPlaying.invoke(isPlaying)
    }

    companion object {
        /**
         * Tag used by the state log in uiState.
         */
        private const val TAG = "MiniPanelSharedController"
    }
}
