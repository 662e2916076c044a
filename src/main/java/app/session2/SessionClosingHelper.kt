/*
 * Tears down per-user state when a session closes. onSessionClosing first removes downloaded
 * audiobooks, books and comicbooks. Only if that removal completes does it run a fixed sequence of
 * private clean-up steps: databases, flags, image caches, disk cache, scheduled work, preferences,
 * feature toggles, splash data, the stop-audio broadcast, notifications and push/analytics
 * identity. Each step is a doOnComplete on one RxJava 2 Completable, so the steps run in
 * declaration order on whichever thread delivers completion. A step that throws turns completion
 * into an error and skips every step after it.
 */
package app.session2

import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.WorkManager
import listener.SessionClosingListener
import app.book.model.Audiobook
import app.book.model.Book2
import app.book.model.Comicbook
import app.devicelimit.DeviceLimitBackgroundManager
import app.notifier.LibraryLanguageNotifier
import app.splash.SplashStorage
import app.subscription.access.SubscriptionPreferences
import app.usecase3.SyncCommonUsecase
import com.lanvivan.analytics.AppAnalytics
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.repository.FeaturesRepository
import com.lanvivan.core.data.repository.PrefsRepository
import com.lanvivan.core.domain.usecase.comicbook.ComicbookFilesUsecase
import com.lanvivan.core.storage.preferences.base.Preferences
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.feature.flags.api.domain.FlagsManager
import com.lanvivan.utils.ImageLoaderHelper
import com.lanvivan.utils.push.FcmTokenManager
import dagger.hilt.android.qualifiers.ApplicationContext
import interop.toV2Completable
import io.reactivex.Completable
import usecase.DownloadUsecase
import javax.inject.Inject

/**
 * Collaborators are injected by Hilt, and context is the application context, so broadcasts, cache
 * and notification calls are not tied to any screen.
 */
class SessionClosingHelper @Inject constructor(
    @ApplicationContext private val context: Context,
    private val downloadUsecase: DownloadUsecase,
    private val comicbookFilesUsecase: ComicbookFilesUsecase,
    private val pushManager: FcmTokenManager,
    private val prefsRepository: PrefsRepository,
    private val featuresRepository: FeaturesRepository,
    private val clearDatabasesUsecase: SyncCommonUsecase,
    private val workManager: WorkManager,
    private val flagsManager: FlagsManager,
    private val splashScreenRepository: SplashStorage,
    private val deviceLimitBackgroundManager: DeviceLimitBackgroundManager,
    private val subscriptionPreferences: SubscriptionPreferences
) : SessionClosingListener {

    private fun sendStopAudioBroadcast() {
        Logger.i("SessionClosingHelper", "sendBroadcasts():")
        // The broadcast stays inside the process, so only receivers registered with
        // LocalBroadcastManager for this action get it.
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("com.lanvivan.STOP_AUDIO2"))
    }

    private fun cleanUp2() {
        Logger.i("SessionClosingHelper", "cleanUp(): ")
        // Runs last in the chain and clears identity tied to the signed-out user: push
        // registration, the logger user id and the library language value. Analytics global params
        // are refreshed only after the user id is nulled, and the last device binding is marked
        // unsuccessful.
        pushManager.unregisterFcmPushes()
        Logger.setUserId(null)
        LibraryLanguageNotifier.INSTANCE.putValue(null)
        AppAnalytics.instance.refreshGlobalParams()
        deviceLimitBackgroundManager.setLastBindingSuccessful(false)
    }

    private fun clearDatabases2() {
        Logger.i("SessionClosingHelper", "clearDatabases(): ")
        // The next step in the chain starts only after await() returns; if it throws, clearFlags2
        // and every later step are skipped.
        clearDatabasesUsecase.sync().await()
    }

    private fun clearDiskCache2() {
        Logger.d("SessionClosingHelper", "clearDiskCache(): ")
        // takeIf skips a missing directory. deleteRecursively removes the cache directory itself
        // along with its contents, and its Boolean result is ignored, so a partial delete does not
        // fail the chain.
        context.cacheDir.takeIf { it.exists() }?.deleteRecursively()
    }

    private fun clearFlags2() {
        Logger.i("SessionClosingHelper", "clearFlags(): ")
        flagsManager.clearUserData()
    }


    private fun clearSplashCache2() {
        Logger.d("SessionClosingHelper", "clearSplashCache(): ")
        splashScreenRepository.clear()
    }

    private fun releaseImageLoaders2() {
        Logger.i("SessionClosingHelper", "releaseImageLoaders(): ")
        // Flushes the shared image loaders and the comicbook file cache before clearDiskCache2
        // deletes the cache directory.
        ImageLoaderHelper.flushLoaders()
        comicbookFilesUsecase.clearCache()
    }

    private fun releaseWorkers2() {
        Logger.i("SessionClosingHelper", "releaseWorkers(): ")
        // Cancels every WorkManager job the app has queued, not only jobs started for this user.
        workManager.cancelAllWork()
    }

    private fun removeAllNotifications2() {
        Logger.d("SessionClosingHelper", "removeAllNotifications(): ")
        // Removes every notification this app has posted, including ones unrelated to the closed
        // session.
        NotificationManagerCompat.from(context).cancelAll()
    }

    private fun resetAppPreferences() {
        Logger.i("SessionClosingHelper", "resetAppPreferenceToDefault(): ")
        Preferences.clearAllUserData()
    }

    private fun resetAppReaderPreferences() {
        Logger.i("SessionClosingHelper", "resetAppReaderPreferenceToDefault(): ")
        ReaderPreferences.clearData()
    }

    private fun resetFeaturesPreference2() {
        Logger.i("SessionClosingHelper", "resetFeaturesPreference(): ")
        // As in clearDatabases2, clearSplashCache2 and the later steps wait until await() returns.
        featuresRepository.clearToggleCache().await()
    }

    private fun resetUserPreferences() {
        Logger.i("SessionClosingHelper", "resetUserPreference(): ")
        // Subscription data is cleared in the same step as user prefs, so both stores are empty
        // before the feature toggle cache is reset.
        prefsRepository.clearAllUserData()
        subscriptionPreferences.clearAllData()
    }

    override fun onSessionClosing(): Completable {
        // Only these three classes are passed for removal. If removal errors, none of the clean-up
        // below runs and the error reaches the subscriber instead.
        return downloadUsecase.removeAllOfClasses(
                Audiobook::class,
                Book2::class,
                Comicbook::class
            )
            .toV2Completable()
            .doOnComplete { clearDatabases2() }
            .doOnComplete { clearFlags2() }
            .doOnComplete { releaseImageLoaders2() }
            .doOnComplete { clearDiskCache2() }
            .doOnComplete { releaseWorkers2() }
            .doOnComplete { resetAppPreferences() }
            .doOnComplete { resetUserPreferences() }
            .doOnComplete { resetAppReaderPreferences() }
            .doOnComplete { resetFeaturesPreference2() }
            .doOnComplete { clearSplashCache2() }
            .doOnComplete { sendStopAudioBroadcast() }
            .doOnComplete { removeAllNotifications2() }
            .doOnComplete { cleanUp2() }
    }

    companion object
}
