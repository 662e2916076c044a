/*
 * Turns playback and catalog failures into user-facing feedback. handleError records HTTP
 * analytics, then picks one reaction per error type: setting a custom error on the
 * MediaSessionConnector (sometimes with a resolution action), showing toasts or messages, or
 * invalidating the playlist and restarting playback. errorState remembers which error was last
 * drawn. A coroutine started in init redraws that error after each locale change while Yandex Auto
 * is connected, so its text follows the new language. resetErrorState returns to idle and clears
 * the session error only if setErrorPlaybackState had set one.
 */
package app.audio.tracking

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat.ERROR_CODE_APP_ERROR
import android.support.v4.media.session.PlaybackStateCompat.ERROR_CODE_AUTHENTICATION_EXPIRED
import android.support.v4.media.session.PlaybackStateCompat.ERROR_CODE_PREMIUM_ACCOUNT_REQUIRED
import androidx.core.os.bundleOf
import app.audio.playback.playAudiobook
import app.book.model.Audiobook
import app.language.AppLanguageProvider
import app.network.NetworkErrorChecker
import app.notifier.SilentException
import app.platform.CoroutineUtils
import app.platform.launchSafe
import app.platform.StorageUtils
import messages.ErrorReporter
import auth3.UidObserver
import com.lanvivan.R
import com.lanvivan.analytics.AppAnalytics
import com.lanvivan.app.audio2.browser.YandexAutoPaymentActivity
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.local.store.FilesStore
import com.lanvivan.core.data.room.repository.PlaylistRepository
import com.lanvivan.core.storage.preferences.PlayerPreferences
import com.lanvivan.core.storage.preferences.base.Preferences
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import error.wrap.ErrorWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import retrofit2.HttpException
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.io.walkTopDown

class PlayerErrorHandler @AssistedInject constructor(
    private val context: Context,
    private val authSdk: UidObserver,
    private val playlistRepository: PlaylistRepository,
    private val analytics: AppAnalytics,
    private val playerErrorTracker: PlaybackErrorReporter,
    private val appLanguageProvider: AppLanguageProvider,
    @Assisted private val mediaSessionConnector: MediaSessionConnector,
    @Assisted private val currentAudiobook: StateFlow<Audiobook?>,
    @Assisted private val scope: CoroutineScope,
    @Assisted private val showNetworkErrorToast: (Throwable) -> Unit,
    @Assisted private val showUnexpectedErrorToast: (Throwable) -> Unit,
) {

    /**
     * Set to true by every setErrorPlaybackState call and cleared only by resetErrorState, which
     * uses it to skip clearing when no custom error was set.
     */
    private var errorShown = false

    /**
     * Holds one of the ERROR_STATE_* constants. Some handleError branches and the two show*Error
     * methods with actions set it before drawing, which lets updateYandexAutoError redraw the same
     * error later.
     */
    private var errorState = ERROR_STATE_IDLE

    /**
     * Records FORCE_PAYMENT itself, so both direct calls and locale redraws leave errorState
     * consistent.
     */
    private fun showYandexAutoPaymentError() {
        errorState = ERROR_STATE_FORCE_PAYMENT
        val msg = context.getString(R.string.yandex_auto_catalog_unavailable)
        val intent = Intent(context, YandexAutoPaymentActivity::class.java)
        val actionLabel = context.getString(R.string.player_free_book)
        showErrorWithAction(msg, intent, ERROR_CODE_PREMIUM_ACCOUNT_REQUIRED, actionLabel)
    }

    private fun showErrorWithAction(msg: String, intent: Intent, errorCode: Int, actionLabel: String) {

        // FLAG_CANCEL_CURRENT cancels an earlier matching PendingIntent before creating this one.
        // FLAG_IMMUTABLE is required for apps targeting Android 12 and later.
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        // These keys are the platform media extras for an error resolution action, so a media
        // client can show the label as a button that fires the intent.
        val bundle = bundleOf(
            ERROR_RESOLUTION_ACTION_INTENT to pendingIntent,
            ERROR_RESOLUTION_ACTION_LABEL to actionLabel,
        )
        setErrorPlaybackState(msg, errorCode, bundle)

    }

    init {
        // collectLatest cancels an unfinished redraw when a newer locale arrives. The collector
        // runs for as long as the supplied scope lives.
        scope.launch {
            appLanguageProvider.observeLocaleChanges().collectLatest {
                updateYandexAutoError()
            }
        }

    }

    private fun updateYandexAutoError() {
        logDebug("updateYandexAutoError()")
        // Redraws only while Yandex Auto is connected. ERROR_STATE_IDLE matches no branch, so
        // after resetErrorState a locale change draws nothing.
        if (isYandexAutoConnected()) {
            when (errorState) {
                ERROR_STATE_FORCE_ACCOUNT -> showAccountError()
                ERROR_STATE_FORCE_PAYMENT -> showYandexAutoPaymentError()
                ERROR_STATE_LICENCE -> showLicenseError()
                ERROR_STATE_UNAVAILABLE -> showUnavailableError()
                ERROR_STATE_UNKNOWN -> showGenericError()
                ERROR_STATE_NO_CONNECTION -> showYandexAutoPaymentError()
            }
        }

    }

    /**
     * walkTopDown yields the directory itself and every nested entry. A folder holding one file
     * therefore gives two descriptions joined by ", ".
     */
    private fun describeFiles(dir: File): String {
        val files = dir.walkTopDown().toList()
        return files.map(::describeFile).joinToString()
    }

    private fun describeFile(it: File): String = "${it.absolutePath} isDirectory = ${it.isDirectory}, " +
            "canWrite = ${it.canWrite()}"


    /**
     * Writes a diagnostic line about the storage preference and directory contents. When there is
     * no shared library dir, the sdcard part prints as null.
     */
    private fun logCacheException(e: Throwable) {
        val filesStoreDir = FilesStore.resolveLibraryDir(context)
        val filesStoreSharedDir = FilesStore.resolveSharedLibraryDir(context)
        val fileDescriptions = describeFiles(filesStoreDir)
        val fileSharedDescriptions = filesStoreSharedDir?.let(::describeFiles)
        logError(
            "handleCacheException(): saveOnSdCard = ${PlayerPreferences.saveOnSdCard}; " +
                    "sdCardDir = ${StorageUtils.getExternalStorageDir(context)}; " +
                    "files in storage: $fileDescriptions; files on sdcard: $fileSharedDescriptions", e
        )
    }

    private fun logNoNetworkError(it: Throwable) {
        logError("handleError() trackNoNetworkError:", it)
    }

    /**
     * The priority check runs before building the log call, so debug output is dropped when
     * Logger.minPriority is above DEBUG. logError does the same for ERROR.
     */
    private fun logDebug(message: String) {
        val priority = Logger.Priority.DEBUG
        if (priority >= Logger.minPriority) {
            Logger.log(priority, "ErrorHandler", message, null)
        }
    }

    private fun logError(message: String, throwable: Throwable) {
        val priority = Logger.Priority.ERROR
        if (priority >= Logger.minPriority) {
            Logger.log(priority, "ErrorHandler", message, throwable)
        }
    }

    /**
     * Returns without doing anything when no audiobook is current. Otherwise it invalidates the
     * caches, restarts playback through the session's transport controls, and stores the model in
     * the background.
     */
    private fun invalidatePlaylistAndRestart() {
        val audiobook = currentAudiobook.value ?: return
        logDebug("invalidatePlaylistAndRestart(): audiobookId ${audiobook.uuid}")
        playlistRepository.invalidateCaches(audiobook.uuid)
        val controller = mediaSessionConnector.mediaSession.controller
        controller.transportControls.playAudiobook(audiobook)

        scope.launchSafe {
            playlistRepository.storeModel(audiobook.uuid)
        }
    }

    /**
     * Only consulted by handleError when Yandex Auto is connected, where a retrofit 422 is treated
     * as an unavailable book.
     */
    private fun isUnavailableBookError(e: Throwable) =
        e is HttpException && e.code() == 422

    /**
     * Checks only the direct cause. For example, a 403 wrapped one level deeper does not count.
     */
    private fun isForbiddenPlaybackError(e: Throwable): Boolean {
        val cause = e.cause
        return e is ExoPlaybackException && cause is HttpDataSource.InvalidResponseCodeException && cause.responseCode == 403
    }

    private fun isYandexAutoConnected() = Preferences.yandexAutoIsConnected

    private fun trackHttpError(e: Throwable) {
        // Same cause shape as isForbiddenPlaybackError but for any status code. Errors of other
        // shapes return without tracking anything.
        val cause = (e as? ExoPlaybackException)?.cause as? HttpDataSource.InvalidResponseCodeException ?: return
        analytics.trackHttpError(
            cause.responseCode,
            cause.dataSpec.uri.toString(),
            cause.responseMessage,
            null
        )
    }

    private fun showLoadingError() {
        setErrorPlaybackState(
            context.getString(R.string.player_error_content_loading),
            ERROR_CODE_CONTENT_LOADING,
            null
        )
    }

    /**
     * Shares the instance lock with resetErrorState, so errorShown and the session's error message
     * change together.
     */
    @Synchronized
    private fun setErrorPlaybackState(message: String?, errorCode: Int, extras: Bundle?) {
        logDebug("setErrorPlaybackState  errorCode $errorCode message $message extras $extras ")
        errorShown = true
        mediaSessionConnector.setCustomErrorMessage(message, errorCode, extras)
    }

    private fun showGenericError() {
        setErrorPlaybackState(
            context.getString(R.string.player_error_generic),
            ERROR_CODE_APP_ERROR,
            null
        )
    }

    private fun showLicenseError() {
        setErrorPlaybackState(
            context.getString(R.string.catalog_error_licence_expired),
            ERROR_CODE_APP_ERROR,
            null
        )
    }

    private fun showNetworkError() {
        setErrorPlaybackState(
            context.getString(R.string.player_error_no_connection),
            ERROR_CODE_NO_INTERNET_CONNECTION,
            null
        )
    }

    private fun showUnavailableError() {
        setErrorPlaybackState(
            context.getString(R.string.player_error_fb2),
            ERROR_CODE_APP_ERROR,
            null
        )
    }

    private fun showAccountError() {
        errorState = ERROR_STATE_FORCE_ACCOUNT
        val msg = context.getString(R.string.force_auth)
        val intent = authSdk.createAuthIntent()
        val actionLabel = context.getString(R.string.player_account)
        showErrorWithAction(msg, intent, ERROR_CODE_AUTHENTICATION_EXPIRED, actionLabel)
    }

    /**
     * Always drops errorState to idle. The session error is cleared only when errorShown says one
     * was set.
     */
    @Synchronized
    fun resetErrorState() {
        errorState = ERROR_STATE_IDLE
        if (errorShown) {
            mediaSessionConnector.setCustomErrorMessage(null)
            errorShown = false
        }
    }

    /**
     * Checks run in order and the first match wins. For example, a SilentException while Yandex
     * Auto is connected draws the payment error with its action; without Yandex Auto it draws the
     * no-connection error. HTTP analytics are recorded before any branch.
     */
    fun handleError(error: Throwable) {

        trackHttpError(error)

        if (error is SilentException) {
            if (isYandexAutoConnected()) {
                showYandexAutoPaymentError()
            } else {
                showNetworkError()
            }
            return
        }
        if (error is ContinueSignal) {
            showLoadingError()
            return
        }
        // A 403 from the data source sets no error state. The playlist is refreshed and playback
        // restarted instead.
        if (isForbiddenPlaybackError(error)) {
            invalidatePlaylistAndRestart()
            logError("handleError():", error)
        } else if (error is PlayerRuntimeException || error is ErrorWrapper) {
            showAccountError()
        } else if (error is BreakSignal) {
            showYandexAutoPaymentError()
        } else if (error is ReturnSignal) {
            ErrorReporter.showMessage(context, R.string.catalog_error_licence_expired)
            errorState = ERROR_STATE_LICENCE
            showLicenseError()
        } else if (error is ExoPlaybackException && error.cause is Cache.CacheException) {
            // On a cache failure, the toast, errorState and session message are set first. The
            // storage listing is logged afterwards.
            showUnexpectedErrorToast(error)
            errorState = ERROR_STATE_UNAVAILABLE
            showUnavailableError()

            logCacheException(error)

        } else if (NetworkErrorChecker.isNetworkError(error)) {
            showNetworkErrorToast(error)
            // The report runs in scope. A failure while reporting is only logged and does not
            // reach the caller. The generic error below is drawn without waiting for the report.
            CoroutineUtils.launchSafeWith(
                scope,
                action = {
                    playerErrorTracker.reportTrackError(error, currentAudiobook.value)
                },
                onFailure = {
                    logNoNetworkError(it)
                }
            )
            errorState = ERROR_STATE_UNKNOWN
            showGenericError()
            logError("handleError() no network error:", error)
        } else if (error is CancellationException) {
            // do nothing
        } else if (isYandexAutoConnected() && isUnavailableBookError(error)) {
            // Shows only a message. The session's playback state and errorState are left
            // unchanged.
            ErrorReporter.showMessage(context, R.string.player_error_unavailable_book)
            logError("handleError(): unavailable book error", error)
        } else {
            // The toast is shown for every unmatched error, but the session error is set only when
            // Yandex Auto is not connected.
            showUnexpectedErrorToast(error)
            if (!isYandexAutoConnected()) {
                showUnavailableError()
            }
            logError("handleError() unexpected error:", error)
        }
    }

    companion object {

        private const val ERROR_RESOLUTION_ACTION_INTENT = "android.media.extras.ERROR_RESOLUTION_ACTION_INTENT"
        private const val ERROR_RESOLUTION_ACTION_LABEL = "android.media.extras.ERROR_RESOLUTION_ACTION_LABEL"

        /**
         * App-defined error codes used next to the PlaybackStateCompat codes.
         */
        private const val ERROR_CODE_NO_INTERNET_CONNECTION = 100
        private const val ERROR_CODE_CONTENT_LOADING = 101

        // last shown error, re-shown when the app language changes
        private const val ERROR_STATE_IDLE = -1
        private const val ERROR_STATE_FORCE_ACCOUNT = 3
        private const val ERROR_STATE_FORCE_PAYMENT = 4
        private const val ERROR_STATE_NO_CONNECTION = 100
        private const val ERROR_STATE_LICENCE = 201
        private const val ERROR_STATE_UNAVAILABLE = 202
        private const val ERROR_STATE_UNKNOWN = 203

    }

    /**
     * Dagger supplies the remaining constructor arguments. The given scope also hosts the locale
     * observer started in init.
     */
    @AssistedFactory
    interface ErrorHandlerFactory {

        fun create(
            mediaSessionConnector: MediaSessionConnector,
            currentAudiobook: StateFlow<Audiobook?>,
            scope: CoroutineScope,
            showNetworkErrorToast: (Throwable) -> Unit,
            showUnexpectedErrorToast: (Throwable) -> Unit,
        ): PlayerErrorHandler
    }

}
