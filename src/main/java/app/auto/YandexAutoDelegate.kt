/*
 * Serves a media-browser tree to an in-car client and gates its root content on the user's session
 * and subscription. start() launches an async session check kept in sessionStateCheck, and
 * onLoadRootResult detaches the result, waits for the newest check and then sends books, an empty
 * list or an error. A UID change or a single delayed retry replaces the stored check, and each
 * successful check starts initJob; awaitSession feeds session states into the repository.
 * Separately, a playback observer pauses the player whenever play starts while the session is
 * closed or the subscription inactive. start() must run before onLoadRootResult, or the root load
 * fails.
 */
package app.auto

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat.MediaItem
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.os.bundleOf
import androidx.media.MediaBrowserServiceCompat.Result
import app.audio.tracking.BreakSignal
import app.audio.tracking.PlayerErrorHandler
import app.audio.tracking.PlayerRuntimeException
import app.playback2.AudioSessionManager
import app.util6.SyncRequests
import app.util6.cancellableDelegate
import auth3.UidObserver
import com.lanvivan.app.R
import com.lanvivan.app.audio2.browser.MediaBrowserTree
import com.lanvivan.app.audio2.browser.delegates.SubscriptionState
import com.lanvivan.common.logger.Logger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.conflate

/**
 * Yandex.Auto MediaBrowser Delegate
 */
class YandexAutoDelegate constructor(
    mediaBrowserRepositoryFactory: MediaBrowserTree.MediaBrowserTreeFactory,
    private val context: Context,
    private val authSdk: UidObserver,
    private val sessionStateProvider: YandexAutoSessionStateProvider,
    private val player: AudioSessionManager,
    private val coroutineScope: CoroutineScope,
    private val errorHandler: PlayerErrorHandler,
    private val notifyChildrenChanged: (String) -> Unit,
) : MediaBrowserDelegate(mediaBrowserRepositoryFactory, coroutineScope, errorHandler, notifyChildrenChanged) {

    /**
     * Holds the most recent session check and stays null until start() runs; each assignment
     * replaces the previous check, and awaitLatestCheck follows the replacement when an old one
     * ends by cancellation.
     */
    private var sessionStateCheck: Deferred<SessionState>? by cancellableDelegate<Deferred<SessionState>>()

    init {
        // Runs at construction, before start(), so a play event that comes before any check is
        // judged on whatever state the provider already holds.
        observePlaybackState()
    }

    override fun getRootExtras(): Bundle {
        // Keys the client reads for content style and search; the three search texts come from
        // string resources so they follow the device locale.
        return bundleOf(
            "android.media.browse.CONTENT_STYLE_BROWSABLE_HINT" to 1000,
            "android.media.browse.CONTENT_STYLE_PLAYABLE_HINT" to 1,
            "android.media.browse.SEARCH_SUPPORTED" to true,

            // Yandex.Auto specific
            "yandex.auto.uma.SEARCH_HINT" to context.getString(R.string.auto_search_hint),
            "yandex.auto.uma.SEARCH_INITIAL_PLACEHOLDER" to context.getString(R.string.auto_search_initial_placeholder),
            "yandex.auto.uma.SEARCH_EMPTY_RESULTS_PLACEHOLDER_TEXT" to context.getString(R.string.auto_search_empty_results_placeholder_text),

            "yandex.auto.uma.DEFAULT_SETTINGS_SUPPORTED" to true,
        )
    }

    override fun getChildren(parentMediaId: String): List<MediaItem> {
        // Only the "my_audiobooks" node asks for a sync flush before its children are read; every
        // other id goes straight to the repository.
        if (parentMediaId == "my_audiobooks") {
            SyncRequests.requestFlush()
        }
        return repository.getChildren(parentMediaId)
    }

    override fun getSessionActivity(): PendingIntent? {
        // Launches the client's main screen rather than an activity of this app; the intent is
        // immutable and uses request code 1.
        return PendingIntent.getActivity(context, 1, createYandexAutoIntent(), PendingIntent.FLAG_IMMUTABLE)
    }

    override fun onLoadRootResult(result: Result<List<MediaItem>>) {
        Logger.debug("YandexAutoDelegate") { "loadBrowsables: thread ${Thread.currentThread().name}" }
        // Detaching lets this call return at once; the result then needs one sendResult, which
        // every path below sends unless its coroutine is cancelled.
        result.detach()
        coroutineScope.launch {
            Logger.debug("YandexAutoDelegate") { "loadBrowsables: wait for auth check" }
            // Read once; if this check is cancelled because a newer one replaced it while this
            // coroutine waits, the newer one is awaited instead.
            val check = sessionStateCheck
            // A null check means start() has not run yet, so there is nothing to wait for.
            if (check == null) {
                val error = IllegalStateException("\"loadBrowsables\" method was called before \"onGetRoot\" method")
                sendErrorResult(result, error)
                return@launch
            }
            // runCatching also catches CancellationException, so a check that ends in cancellation
            // with no newer one still replies with an empty list and an error report.
            runCatching { awaitLatestCheck(check) }
                .onSuccess {
                    // The state is read from the provider rather than taken from the awaited
                    // value, so an update that lands after the check finished is still honoured.
                    val session = sessionStateProvider.currentState()
                    Logger.debug("YandexAutoDelegate") { "loadBrowsables: auth check passed with session $session" }
                    loadBrowsablesWithSession(session, result)
                }
                .onFailure { error ->
                    Logger.debug("YandexAutoDelegate") { "loadBrowsables: auth check failure, error: $error" }
                    sendErrorResult(result, error)
                }
        }
    }

    override suspend fun awaitSession() {
        // Suspends for as long as the state flow runs, passing each emitted state in order to
        // handleSessionState.
        sessionStateProvider
            .observeState()
            .onCompletion {
                Logger.debug("YandexAutoDelegate") { "observeYandexAutoSession completed" }
            }.collect { state ->
                Logger.debug("YandexAutoDelegate") { "observeYandexAutoSession = $state" }
                handleSessionState(state)
            }
    }

    override fun start() {
        Logger.debug("YandexAutoDelegate") { "onGetRoot" }
        // The check reads the current UID and updates the session; on success it starts initJob,
        // and a second start() on an already started job does nothing.
        sessionStateCheck = coroutineScope.async {
            runCatching {
                Logger.debug("YandexAutoDelegate") { "check session started" }
                updateSessionStateForCurrentPuid().also { res ->
                    Logger.debug("YandexAutoDelegate") { "check session completed $res" }
                    //начать прослушивание изменений в сессии
                    initJob.start()
                    Logger.debug("YandexAutoDelegate") { "observeSessionChanges started" }
                }
            }.getOrElse { error ->
                Logger.debug("YandexAutoDelegate") { "onGetRoot: check session failed, error: $error" }
                // On failure one retry is scheduled five seconds later, the error is reported, and
                // it is rethrown so that anyone awaiting this check sees the failure.
                startDelayedSessionUpdate()
                errorHandler.handleError(error)
                throw error
            }
        }
        // Set after the first check is launched; every later UID change replaces sessionStateCheck
        // with a new check.
        authSdk.listener = { newUid -> onUidChanged(newUid) }
    }

    private fun sendAuthError(result: Result<List<MediaItem>>) {
        // A closed session or a missing subscription is answered with an empty list and a
        // PlayerRuntimeException report.
        val error = PlayerRuntimeException()
        sendErrorResult(result, error)
    }

    private fun sendErrorResult(result: Result<List<MediaItem>>, e: Throwable) {
        // The empty list goes out before the error is reported, so the client is never left
        // waiting on the detached result.
        result.sendResult(emptyList())
        errorHandler.handleError(e)
    }

    private fun createYandexAutoIntent(): Intent {
        return Intent().apply {
            action = Intent.ACTION_MAIN
            `package` = "yandex.auto.uma"
            // No component is set, so the system resolves the main activity of that package;
            // NEW_TASK is needed because this is started from outside an activity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
    }

    private suspend fun loadBrowsablesWithSession(
        sessionState: SessionState,
        result: Result<List<MediaItem>>,
    ) {
        // Closed or null subscription leads to an auth error, Inactive to BreakSignal, and only
        // Active loads the added books.
        when (sessionState) {
            SessionState.Closed -> {
                Logger.debug("YandexAutoDelegate") { "loadBrowsables: AuthorizationException" }
                sendAuthError(result)
            }

            is SessionState.Opened -> {
                when (sessionState.subscription) {
                    null -> {
                        Logger.debug("YandexAutoDelegate") { "loadBrowsables: AuthorizationException" }
                        sendAuthError(result)
                    }

                    SubscriptionState.Inactive -> {
                        Logger.debug("YandexAutoDelegate") { "loadBrowsables: BuySubscriptionException" }
                        sendErrorResult(result, BreakSignal.INSTANCE)
                    }

                    SubscriptionState.Active -> {
                        Logger.debug("YandexAutoDelegate") { "loadBrowsables: success" }
                        val items = try {
                            repository.getAddedBooksOnce()
                        } catch (e: CancellationException) {
                            // Cancellation is rethrown so it is not turned into an error reply;
                            // other failures send an empty list and return, which avoids a second
                            // sendResult.
                            throw e
                        } catch (e: Exception) {
                            sendErrorResult(result, e)
                            return
                        }
                        result.sendResult(items)
                    }
                }
            }
        }
    }

    private fun handleSessionState(sessionState: SessionState) {
        // Closed clears the repository, Active starts it, Inactive reports BreakSignal, and an
        // Opened state with no subscription changes nothing.
        when (sessionState) {
            SessionState.Closed -> {
                repository.reset()
            }

            is SessionState.Opened -> when (sessionState.subscription) {
                SubscriptionState.Active -> repository.start()
                SubscriptionState.Inactive -> errorHandler.handleError(BreakSignal.INSTANCE)
                else -> Unit
            }
        }
    }

    /**
     * Обновить сессию по изменению [uid] в Auth SDK
     */
    private fun onUidChanged(uid: Long) {
        // The new UID from the listener is used directly and is not read again from the auth
        // observer.
        Logger.debug("YandexAutoDelegate") { "onGetRoot: onUidChangeListener newUid = $uid" }
        sessionStateCheck = coroutineScope.async {
            try {
                sessionStateProvider.updateSession(uid).also { res ->
                    Logger.debug("YandexAutoDelegate") { "update session completed $res" }
                    initJob.start()
                }
            } catch (e: Throwable) {
                Logger.debug("YandexAutoDelegate") { "onGetRoot: onUidChangeListener uid $uid failed, error: $e" }
                errorHandler.handleError(e)
                throw e
            }
        }
    }

    /**
     * Если не удалось установить сессию, повторно проверить её через 5 секунд
     */
    private fun startDelayedSessionUpdate() {
        coroutineScope.launch {
            // Waits 5000 ms before replacing the stored check with a fresh check for the current
            // UID.
            delay(5000)
            // This retry starts initJob on success and schedules no further retry when it fails.
            sessionStateCheck = coroutineScope.async {
                Logger.debug("YandexAutoDelegate") { "retryUpdateSession started" }
                try {
                    updateSessionStateForCurrentPuid().also { res ->
                        Logger.debug("YandexAutoDelegate") { "retryUpdateSession completed $res" }
                        initJob.start()
                    }
                } catch (e: Throwable) {
                    Logger.debug("YandexAutoDelegate") { "retryUpdateSession: check session failed, error: $e" }
                    errorHandler.handleError(e)
                    throw e
                }
            }
        }
    }

    private fun observePlaybackState() {
        // Only buffering and playing states pass the filter; conflate lets a slow check skip to
        // the newest event, and the collection lives as long as coroutineScope.
        player
            .playbackState.filter { it.state == PlaybackStateCompat.STATE_BUFFERING || it.state == PlaybackStateCompat.STATE_PLAYING }
            .conflate()
            .onEach {
                Logger.debug("YandexAutoDelegate") { "updateSessionStateOnPlayEvent" }
                pausePlaybackOnSessionState()
            }
            .launchIn(coroutineScope)
    }

//region Utils

    private suspend fun awaitLatestCheck(first: Deferred<SessionState>): SessionState {
        // Example: while check A is awaited, a UID change stores B and A ends cancelled;
        // ensureActive rethrows if this caller itself was cancelled, otherwise B differs from A
        // and the loop awaits B. If the field still holds A, the cancellation is rethrown.
        var check = first
        while (true) {
            try {
                return check.await()
            } catch (e: CancellationException) {
                currentCoroutineContext().ensureActive()
                val next = sessionStateCheck
                if (next == null || next === check) throw e
                check = next
            }
        }
    }

    /**
     * Обновить сессию для текущего [UidObserver.readUid]
     */
    private suspend fun updateSessionStateForCurrentPuid(): SessionState {
        // The UID is read on the IO dispatcher, so this method can be called from any thread.
        val puid = withContext(Dispatchers.IO) { authSdk.readUid() }
        Logger.debug("YandexAutoDelegate") { "updateSessionStateForCurrentPuid: update session for puid $puid" }
        return sessionStateProvider.updateSession(puid)
    }

//endregion

    private fun pausePlaybackOnSessionState() {
        // A closed session pauses and reports PlayerRuntimeException, an inactive subscription
        // pauses and reports BreakSignal, and an active or missing subscription only requests a
        // sync flush while playback goes on.
        when (val state = sessionStateProvider.currentState()) {
            is SessionState.Closed -> {
                player.pause()
                errorHandler.handleError(PlayerRuntimeException())
            }

            is SessionState.Opened -> {
                if (state.subscription == SubscriptionState.Inactive) {
                    player.pause()
                    errorHandler.handleError(BreakSignal.INSTANCE)
                } else SyncRequests.requestFlush()
            }
        }
    }

    companion object

    /**
     * Takes only the scope, error handler and children-changed callback, so an implementation has
     * to supply the remaining constructor arguments itself.
     */
    interface Factory {

        fun create(
            coroutineScope: CoroutineScope,
            errorHandler: PlayerErrorHandler,
            notifyChildrenChanged: (parentId: String) -> Unit,
        ): YandexAutoDelegate
    }
}
