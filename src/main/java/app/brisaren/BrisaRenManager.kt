/*
 * Moves the user from a publication to its synced counterpart, carrying the current position
 * across. startSync checks connectivity first. Online, an audiobook is matched to its book, its
 * listening seconds are turned into a CFI, playback is paused and the reader opens. Online, a book
 * is matched to its audiobook, a text position is turned into audio progress, reported to
 * SyncAnalytics, and the player or library section opens. Offline with passLocal, the counterpart
 * is opened from local data with no position, and then an exception is still thrown.
 */
package app.brisaren

import android.net.ConnectivityManager
import audiosync.AudioTextSyncManager
import audiosync.ContentNotVisibleException
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.room.repository.BrisaRenRepository
import com.lanvivan.core.domain.usecase.audiobook.AudiobookRepository2
import com.lanvivan.core.domain.usecase.audiobook.GetAudiobooksUsecase
import com.lanvivan.core.model.params.animation.ScreenAnimationParam
import com.lanvivan.core.model.player.AudioProgressRequest
import com.lanvivan.core.model.player.AudioProgressRequestFactory
import com.lanvivan.data.sync.audio.AudioProgressSource
import dagger.Lazy
import app.error2.NoNetworkException
import app.error5.WrappedException
import app.book.model.AudioPlaylist
import app.book.model.Audiobook
import app.book.model.Book2
import app.book.model.Publication
import app.listening.AudioListeningProgress
import app.listening.ProgressResolver
import navigation.Router
import navigation.Screen
import app.network8.hasActiveConnection
import app.player2.PlayerConnectionTypeHolder
import app.playback2.AudioSessionManager
import app.ui.params.PlayerParams
import reader.LastCfiStore
import app.analytics.events.AppScreenRouter
import app.usecase2.BookFilesUsecase
import app.usecase2.GetBooksUsecase
import javax.inject.Inject

/**
 * Switches between a book and its synced audiobook. Positions are converted both ways through
 * BrisaRenRepository. AudioSessionManager is held as a Lazy and is only obtained in
 * showTextbookScreen.
 */
class BrisaRenManager @Inject constructor(
    private val brisaRenRepository: BrisaRenRepository,
    private val getBooksUsecase: GetBooksUsecase,
    private val bookFilesUsecase: BookFilesUsecase,
    private val getAudiobooksUsecase: GetAudiobooksUsecase,
    private val playlistUsecase: AudiobookRepository2,
    private val audio2ServiceConnection: Lazy<AudioSessionManager>,
    private val connectivityManager: ConnectivityManager,
    private val router: Router,
    private val destinationsImpl: AppScreenRouter,
    private val playerConnectionTypeHolder: PlayerConnectionTypeHolder,
    private val reporter: SyncAnalytics,
) : AudioTextSyncManager {

    /**
     * Has three outcomes. When online, it dispatches and returns normally. When offline with
     * passLocal, it opens the counterpart and then throws WrappedException. When offline without
     * passLocal, it throws NoNetworkException and opens nothing. Exceptions from loading, such as
     * IllegalArgumentException or ContentNotVisibleException, reach the caller in every case.
     */
    override suspend fun startSync(
        publication: Publication,
        audioProgressSec: Int?,
        cfi: String?,
        animated: Boolean,
        passLocal: Boolean,
        replaceStack: Boolean,
    ) {
        when {
            // Connectivity is tested before passLocal, so passLocal has an effect only when there
            // is no active connection.
            connectivityManager.hasActiveConnection() -> dispatchSync(
                publication = publication,
                animated = animated,
                audioProgressSec = audioProgressSec,
                cfi = cfi,
                replaceStack = replaceStack
            )
            passLocal -> {
                syncAndOpen(
                    publication = publication,
                    animated = animated
                )
                // The synced publication is opened offline, the caller is still told that there is no network
                throw WrappedException(NoNetworkException())
            }
            else -> throw NoNetworkException()
        }
    }

    /**
     * audioProgressSec and replaceStack are used only on the Audiobook path, and cfi only on the
     * Book2 path.
     */
    private suspend fun dispatchSync(
        publication: Publication,
        animated: Boolean,
        audioProgressSec: Int?,
        cfi: String?,
        replaceStack: Boolean,
    ) {
        when (publication) {
            is Audiobook -> syncAudiobook(
                audiobook = publication,
                animated = animated,
                audioProgressSec = audioProgressSec,
                replaceStack = replaceStack
            )
            is Book2 -> syncBook(
                book = publication,
                cfi = cfi,
                animated = animated
            )
        }
    }

    private suspend fun syncBook(
        book: Book2,
        cfi: String?,
        animated: Boolean,
    ) {
        // The audiobook must be loaded before the playlist lookup, because its uuid keys
        // findPlaylist, and the playlist in turn supplies the preferred audio document uuid.
        val audiobook = loadSyncedAudiobook2(
            book = book
        )
        val playlist = fetchPlaybackPosition(audiobook)
        val audiobookDocumentUuid = resolveAudiobookDocumentUuid(audiobook, playlist)
        val textbookDocumentUuid = resolveTextbookDocumentUuid(book)

        // The last saved CFI for this book, keyed by the book's uuid.
        val cfiLast = LastCfiStore.cfiFromUuid(book.uuid)
        val bookProgress = book.progressOrDefault
        val audiobookProgress = audiobook.resolveProgress()

        // The first known text position is the one converted to an audio position
        val (progressKey, progressCfi) = when {
            // Priority is explicit argument, then stored last CFI, then the book's own progress.
            // For example, with cfi = null and a stored CFI present, the result is CfiLast even if
            // the book also has progress.
            cfi != null -> ProgressKey.CfiArg to cfi
            cfiLast != null -> ProgressKey.CfiLast to cfiLast
            bookProgress != null -> ProgressKey.BookProgress(bookProgress.source) to bookProgress.cfi
            else -> null to null
        }

        // Without a text position the audiobook's own progress is used
        val (progressSource, resolvedProgress) = if (progressCfi == null || progressKey == null) {
            // Reached when either half of the pair is null. This includes a BookProgress whose cfi
            // is null, which falls through to the audiobook's progress. With neither, the result
            // is Fallback with null progress, and the player then opens with no custom progress.
            if (audiobookProgress != null) {
                ProgressKey.AudiobookProgress(audiobookProgress.source) to audiobookProgress
            } else {
                ProgressKey.Fallback to null
            }
        } else {
            // The CFI is converted using both document uuids. The result is wrapped as TotalBased
            // with source TEXT_TO_AUDIO_SYNC, and the other two arguments fixed at 0L and 0.
            val convertedProgress = brisaRenRepository.getAudiobookProgress(
                audiobookDocumentUuid = audiobookDocumentUuid,
                textbookDocumentUuid = textbookDocumentUuid,
                cfi = progressCfi
            )
            progressKey to AudioListeningProgress.TotalBased(
                convertedProgress,
                0L,
                0,
                AudioProgressSource.TEXT_TO_AUDIO_SYNC
            )
        }

        // Analytics receives both which source won and the resulting progress, and it is sent
        // before navigation.
        val params = TextToAudioSyncParams(
            audioUuid = audiobook.uuid,
            audioDocumentUuid = audiobookDocumentUuid,
            textDocumentUuid = textbookDocumentUuid,
            progress = resolvedProgress,
            progressSource = progressSource,
        )
        reporter.reportTextToAudioSyncProgress(params)
        // The AudioListeningProgress is passed under the name audioProgressSec. A null value
        // reaches the player as no customProgress.
        showAudiobookScreen(
            audiobook = audiobook,
            audioProgressSec = resolvedProgress,
            animated = animated
        )
    }

    private suspend fun syncAudiobook(
        audiobook: Audiobook,
        animated: Boolean,
        audioProgressSec: Int?,
        replaceStack: Boolean,
    ) {
        // passLocal = true becomes onlyFromLocal, so the book is looked up only in local data even
        // though this path runs online.
        val book = loadSyncedBook2(
            audiobook = audiobook,
            passLocal = true
        )
        val textbookDocumentUuid = resolveTextbookDocumentUuid(book)
        val playlist = fetchPlaybackPosition(audiobook)
        val audiobookDocumentUuid = resolveAudiobookDocumentUuid(audiobook, playlist)
        // An explicit audioProgressSec always wins. Otherwise seconds come from ProgressResolver
        // using the playlist. resolveAudiobookProgress throws when the audiobook has no progress
        // at all, so a null here can only come from ProgressResolver.
        val progress = audioProgressSec ?: resolveAudiobookProgress(audiobook, playlist)

        // With no seconds to convert, only the not-found event is reported. The method returns
        // normally without opening any screen.
        if (progress == null) {
            val params = AudioToTextSyncParams(
                audioUuid = audiobook.uuid,
                audioDocumentUuid = audiobookDocumentUuid,
                textDocumentUuid = textbookDocumentUuid,
                progress = audiobook.resolveProgress(),
            )
            reporter.reportAudioToTextSyncProgressNotFound(params)
            return
        }

        // The listening position in seconds is converted to a book CFI, which becomes the reader's
        // startCfi.
        val cfi = brisaRenRepository.getBookProgress(
            audiobookDocumentUuid = audiobookDocumentUuid,
            textbookDocumentUuid = textbookDocumentUuid,
            durationSec = progress
        )
        showTextbookScreen(
            book = book,
            cfi = cfi,
            animated = animated,
            replaceStack = replaceStack
        )
    }

    /**
     * Prefers the playlist's bookUrn over the audiobook's documentUuid. The remote value is
     * checked first, so a null documentUuid throws even when the playlist holds a local id.
     */
    private fun resolveAudiobookDocumentUuid(
        audiobook: Audiobook,
        playlist: AudioPlaylist?,
    ): String {
        val localAudiobookDocumentUuid = playlist?.bookUrn
        val remoteAudiobookDocumentUuid = audiobook.documentUuid
            ?: throw IllegalArgumentException("loadAudiobookDocumentUuid(): documentUuid is null")
        // The INFO check against Logger.minPriority means the message string is built only when
        // that level is enabled.
        val priority = Logger.Priority.INFO
        if (priority >= Logger.minPriority) {
            Logger.log(
                priority,
                "BrisaRenManager",
                "loadAudiobookDocumentUuid(): localAudiobookDocumentUuid = $localAudiobookDocumentUuid, remoteAudiobookDocumentUuid = $remoteAudiobookDocumentUuid, getLocalAudiobookDocumentUuid = ${localAudiobookDocumentUuid != null}",
                null
            )
        }
        return localAudiobookDocumentUuid ?: remoteAudiobookDocumentUuid
    }

    private fun resolveAudiobookProgress(
        audiobook: Audiobook,
        playlist: AudioPlaylist?,
    ): Int? {
        // A missing progress is treated as an error here rather than returning null.
        val progress = audiobook.resolveProgress() ?: throw IllegalArgumentException("loadProgress(): progress is null")
        return ProgressResolver.getProgressSec(
            audiobook = audiobook,
            playlist = playlist,
            progress = progress
        )
    }

    /**
     * Returns null when no playlist exists for the audiobook's uuid. The callers then fall back to
     * remote ids and to progress without a playlist.
     */
    private suspend fun fetchPlaybackPosition(audiobook: Audiobook): AudioPlaylist? {
        return playlistUsecase.findPlaylist(audiobook.uuid)
    }

    private suspend fun loadSyncedAudiobook2(
        book: Book2,
        refresh: Boolean = false,
        passLocal: Boolean = false,
    ): Audiobook {
        // Only the first uuid in genres2 is used. A null or empty list throws
        // IllegalArgumentException before any load.
        val syncedBookUuid = book.genres2?.firstOrNull()
        val audiobook = getAudiobooksUsecase.loadAudiobook(
            audiobookUuid = syncedBookUuid ?: throw IllegalArgumentException("loadSyncedAudiobook(): syncedBookUuids is null or empty"),
        )
        // A loaded but not visible audiobook is never returned. It is thrown inside
        // ContentNotVisibleException.
        if (audiobook.isVisible) {
            return audiobook
        } else {
            throw ContentNotVisibleException(audiobook)
        }
    }

    private suspend fun loadSyncedBook2(
        audiobook: Audiobook,
        refresh: Boolean = false,
        passLocal: Boolean = false,
    ): Book2 {
        // Only the first synced book uuid is used. refresh maps to onlyFromRemote and passLocal
        // maps to onlyFromLocal.
        val syncedBookUuid = audiobook.syncedBookUuids?.firstOrNull()
        val book = getBooksUsecase.awaitBookFirst(
            bookUuid = syncedBookUuid ?: throw IllegalArgumentException("loadSyncedBook(): syncedBookUuids is null or empty"),
            onlyFromRemote = refresh,
            onlyFromLocal = passLocal
        )
        // As with the audiobook, a book that is not visible is thrown inside
        // ContentNotVisibleException rather than opened.
        if (book.isVisible) {
            return book
        } else {
            throw ContentNotVisibleException(book)
        }
    }

    private fun resolveTextbookDocumentUuid(book: Book2): String {
        // The local document uuid comes from the result of getFileSizeObservable and is preferred.
        // book.summary is the required remote value and throws when null, even if a local id
        // exists.
        val localTextbookDocumentUuid = bookFilesUsecase.getFileSizeObservable(book)?.documentUuid
        val remoteTextbookDocumentUuid = book.summary
            ?: throw IllegalArgumentException("loadTextbookDocumentUuid(): documentUuid is null")
        val priority = Logger.Priority.INFO
        if (priority >= Logger.minPriority) {
            Logger.log(
                priority,
                "BrisaRenManager",
                "loadTextbookDocumentUuid(): localTextbookDocumentUuid = $localTextbookDocumentUuid, remoteTextbookDocumentUuid = $remoteTextbookDocumentUuid, getLocalTextbookDocumentUuid = ${localTextbookDocumentUuid != null}",
                null
            )
        }
        return localTextbookDocumentUuid ?: remoteTextbookDocumentUuid
    }

    private suspend fun syncAndOpen(
        publication: Publication,
        animated: Boolean,
    ) {
        // Both branches load with passLocal = true and default refresh = false. The counterpart
        // then opens with no position, and the reader keeps the current stack.
        val syncedPublication = when (publication) {
            is Book2 -> loadSyncedAudiobook2(
                book = publication,
                passLocal = true
            )
            is Audiobook -> loadSyncedBook2(
                audiobook = publication,
                passLocal = true
            )
        }
        // The loaded type is always the opposite of the input: a Book2 yields an Audiobook, and an
        // Audiobook yields a Book2.
        when (syncedPublication) {
            is Audiobook -> showAudiobookScreen(syncedPublication, null, animated)
            is Book2 -> showTextbookScreen(syncedPublication, null, animated, false)
        }
    }

    private fun showAudiobookScreen(
        audiobook: Audiobook,
        audioProgressSec: AudioListeningProgress?,
        animated: Boolean,
    ) {
        // animated selects FADE over DEFAULT. Progress, when present, becomes a request tagged
        // AUDIO_TEXT_SYNC.
        PlayerParams(
            audiobook = audiobook,
            customProgress = audioProgressSec?.let { progress ->
                AudioProgressRequestFactory.create(
                    audioListeningProgress = progress,
                    source = AudioProgressRequest.Source.AUDIO_TEXT_SYNC
                )
            },
            animation = if (animated) {
                ScreenAnimationParam.FADE
            } else {
                ScreenAnimationParam.DEFAULT
            }
        ).let { params ->
            when {
                // The same PlayerParams go either to the library section, when isAlice() is true,
                // or to the player section.
                playerConnectionTypeHolder.isAlice() -> destinationsImpl.getLibrarySection(params)
                else -> destinationsImpl.getPlayerSection(params)
            }
        }.let { screen ->
            openScreen(screen, animated)
        }
    }

    private fun showTextbookScreen(
        book: Book2,
        cfi: String?,
        animated: Boolean,
        replaceStack: Boolean,
    ) {
        // This is the only place the Lazy AudioSessionManager is obtained. Playback is paused
        // before the reader opens, and when transportControls is null nothing is paused.
        // replaceStack is not passed on.
        audio2ServiceConnection.get().transportControls?.pause()
        openScreen(
            screen = destinationsImpl.reader(
                book = book,
                serial = null,
                fragment = null,
                startCfi = cfi,
                source = "BrisaRenManager",
            ),
            animated = animated
        )
    }

    /**
     * Every screen this class opens is sent through router.navigateTo here.
     */
    private fun openScreen(screen: Screen, animated: Boolean) {
        if (animated) {
            router.navigateTo(screen)
        } else {
            router.navigateTo(screen)
        }
    }

    private companion object
}
