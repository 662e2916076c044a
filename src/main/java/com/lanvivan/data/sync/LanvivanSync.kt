/*
 * Runs the app's data sync in one of two modes chosen by start(). A full pass first detects the
 * subscription country if none is stored. It then runs referrer upload, secret refresh, user info
 * caching, profile refresh, main sync, progress and settings refresh, and bookshelf fetching
 * concurrently. Only after all of them succeed does it refresh analytics params and record the
 * sync time. A flush pass runs only the main sync, which can also launch offline-download upkeep,
 * sync v3 and runSync. Most dependencies are Lazy, so each is created on its first get().
 */
package com.lanvivan.data.sync

import app.usecase4.GetUsersUsecase
import app.usecase4.PrivacySettingsUsecase
import app.usecase.AuthUseCase
import app.usecase.SendReferrerUseCase
import app.bookshelf.usecase.FetchBookshelvesUsecase
import com.lanvivan.analytics.AppAnalytics
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.room.repository.book.mixed.MixedBooksRepository.Subset
import com.lanvivan.core.storage.preferences.base.Preferences
import com.lanvivan.feature.flags.api.domain.FlagsManager
import app.country.CountryDetector
import dagger.Lazy
import usecase.DownloadUsecase
import app.features.CacheFeatureToggleUsecase
import images.ImagePreloaderContract
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.supervisorScope
import app.book.model.Audiobook
import app.book.model.Book2
import app.book.model.Comicbook
import app.platform.isLifecycleCreated
import app.pushsettings.PushSettingsUseCase
import rx.Completable
import rxinterop.toV2Completable as toV2
import auth.SessionManager
import app.sync2.Runner
import app.time.TimeUtils
import app.usecase3.CacheUserInfoUseCase
import app.usecase3.GetAvailableEmotionsUsecase
import app.usecase3.GetUserContextUsecase
import util.nullIfEmpty

class LanvivanSync @Inject constructor(
    private val countryDetector: Lazy<CountryDetector>,
    private val flagsManager: FlagsManager,
    private val getAvailableEmotionsUsecase: Lazy<GetAvailableEmotionsUsecase>,
    private val cacheUserInfoUsecase: Lazy<CacheUserInfoUseCase>,
    private val getUsersUsecase: Lazy<GetUsersUsecase>,
    private val fetchBookshelvesUsecase: Lazy<FetchBookshelvesUsecase>,
    private val syncUsecase: Lazy<SyncUsecase>,
    private val getUserContextUsecase: Lazy<GetUserContextUsecase>,
    private val pushSettingsUsecase: Lazy<PushSettingsUseCase>,
    private val privacySettingsUsecase: Lazy<PrivacySettingsUsecase>,
    private val sendReferrerUsecase: Lazy<SendReferrerUseCase>,
    private val downloadUsecase: Lazy<DownloadUsecase>,
    private val cacheFeatureToggleUsecase: Lazy<CacheFeatureToggleUsecase>,
    private val sessionManager: Lazy<SessionManager>,
    private val getSecretUsecase: AuthUseCase,
    private val imageCacher: ImagePreloaderContract,
    private val syncV3Performer: Runner,
) {

    /**
     * Each value string equals the entry name, so fromValue can parse a stored or passed option
     * string.
     */
    enum class Option(val value: String) {
        FULL("FULL"),
        FLUSH_UPDATES("FLUSH_UPDATES"),
        ;

        companion object {
            /**
             * first throws NoSuchElementException when nothing matches; matching is
             * case-sensitive, so fromValue("full") throws.
             */
            fun fromValue(value: String): Option = entries.first { it.value == value }
        }
    }

    suspend fun start(option: Option) = coroutineScope {
        Logger.i(TAG) { "start(): option = $option" }
        when (option) {
            Option.FULL -> fullSync()
            Option.FLUSH_UPDATES -> flushUpdatesSync()
        }
        Logger.i(TAG) { "start(): sync is completed" }
    }

    private suspend fun fullSync() = coroutineScope {
        Logger.i(TAG) { "fullSync(): sync is started" }

        // Both null and "" trigger detection, and it is called before any of the concurrent tasks
        // below are started.
        if (Preferences.subscriptionCountry.isNullOrEmpty()) {
            countryDetector.get().detectSubscriptionCountry()
        }

        // Inside coroutineScope the first failing task cancels its siblings and the failure
        // propagates, so the lines after this call run only when every task succeeds.
        // performMainSync catches and logs its own sync failure, so that failure does not fail
        // this group.
        awaitAll(
            async { sendReferrer() },
            async { refreshSecret() },
            async { cacheUserInfoUsecase.get().cacheUserInfo() },
            async {
                // The fetched profile is copied into the current session, keeping the other
                // session fields as they are.
                val userProfile = getUsersUsecase.get().getUserAwait()
                sessionManager.get().update { sessionInfo ->
                    sessionInfo.copy(profile = userProfile)
                }
            },
            async { performMainSync(SyncUsecase.Type.FULL) },
            async { performProgressSync() },
            async {
                // Each non-null cover URL is preloaded as bookshelves are emitted; toCompletable
                // drops the items, so only completion or error is awaited.
                fetchBookshelvesUsecase.get().execute()
                    .doOnNext { bookshelves ->
                        bookshelves.forEach { bookshelf ->
                            bookshelf.cover.url?.let { cacheImageUrl(it) }
                        }
                    }
                    .toCompletable()
                    .toV2()
                    .await()
            },
        )

        AppAnalytics.instance.refreshGlobalParams()

        // Reached only after the whole concurrent block has succeeded, so a failed pass leaves the
        // previous timestamp.
        Preferences.lastSyncTimeMillis = TimeUtils.nowMillis()

        Logger.i(TAG) { "fullSync(): sync is completed" }
    }

    /**
     * supervisorScope lets the two launched children fail independently, and it returns only after
     * both have finished.
     */
    private suspend fun performMainSync(type: SyncUsecase.Type) = supervisorScope {
        // A failure here is logged rather than thrown, so the sync v3 and runSync launches below
        // still start.
        runCatching {
            syncUsecase.get().execute(type)
                .doOnCompleted {
                    // After a full sync, refresh offline downloads in the background
                    if (type == SyncUsecase.Type.FULL) {
                        // concat runs the steps in order: downloads for books, audiobooks and
                        // comics, then removals. An error stops the chain at that step, and
                        // onErrorComplete turns it into a silent completion. The subscription is
                        // not awaited, so the sync returns without waiting for downloads.
                        Completable.concat(
                            syncBooks(),
                            syncAudiobooks(),
                            syncComicbooks(),
                            removeFinishedAudiobooks(),
                            removeFinishedBooks(),
                            removeFinishedComicbooks(),
                        )
                            .onErrorComplete()
                            .subscribe()
                    }
                }
                .toV2()
                .await()
        }.onFailure { Logger.e(tag = "error/sync/performMainSync/failed", message = null, throwable = it) }

        // Launched only after the main sync has completed or failed; sync v3 and runSync then run
        // concurrently with each other.
        launch {
            runCatching {
                performSyncV3()
            }.onFailure {
                Logger.e(tag = "error/sync/performProgressSyncV3/failed", message = null, throwable = it)
            }
        }

        launch {
            runCatching {
                syncUsecase.get().runSync()
            }.onFailure {
                Logger.e(tag = "error/sync/executeMigrationSync/failed", message = null, throwable = it)
            }
        }
    }

    private suspend fun flushUpdatesSync() = coroutineScope {
        Logger.i(TAG) { "flushUpdatesSync(): sync is started" }
        performMainSync(SyncUsecase.Type.FLUSH_UPDATES)
        Logger.i(TAG) { "flushUpdatesSync(): sync is completed" }
    }

    /**
     * These six refreshes run concurrently. Apart from the emotions task, which uses
     * onErrorComplete, a failure here fails the awaitAll and with it fullSync.
     */
    private suspend fun performProgressSync() = coroutineScope {
        awaitAll(
            async {
                cacheFeatureToggleUsecase.get().cacheFeatureToggles().toV2().await()
            },
            async {
                getUserContextUsecase.get().refreshUserContext().toV2().await()
            },
            async {
                flagsManager.loadFlagsSafe()
                // Params are refreshed right after flags load, and fullSync refreshes them once
                // more when everything is done.
                AppAnalytics.instance.refreshGlobalParams()
            },
            async {
                getAvailableEmotionsUsecase.get().refreshCache()
                    .doOnCompleted {
                        // Emotion images are preloaded only after the cache refresh completes; a
                        // null cached list is skipped.
                        getAvailableEmotionsUsecase.get().getCachedEmotions()
                            ?.forEach { cacheImageUrl(it.imageUrl) }
                    }
                    .onErrorComplete()
                    .toV2()
                    .await()
            },
            async {
                pushSettingsUsecase.get().syncSettings().toV2().await()
            },
            async {
                privacySettingsUsecase.get().sync().await()
            },
        )
    }

    private fun syncAudiobooks(): Completable {
        // While isLifecycleCreated() is true, audiobook download work is skipped entirely,
        // including refreshDownloads.
        if (isLifecycleCreated()) {
            return Completable.complete()
        }
        // In-progress audiobooks are downloaded only when downloadListening is set;
        // refreshDownloads runs afterwards either way.
        val downloadIfNecessary = if (Preferences.audiobookOffline.downloadListening) {
            downloadUsecase.get().downloadByClass(Audiobook::class, Subset.IN_PROGRESS)
        } else {
            Completable.complete()
        }

        return downloadIfNecessary
            .andThen(downloadUsecase.get().refreshDownloads(Audiobook::class))
    }

    private fun syncBooks(): Completable {
        // Books always download some subset: ADDED when downloadPending is set, otherwise
        // IN_PROGRESS.
        val subset = if (Preferences.bookOffline.downloadPending) {
            Subset.ADDED
        } else {
            Subset.IN_PROGRESS
        }
        return downloadUsecase.get().downloadByClass(Book2::class, subset)
            .andThen(downloadUsecase.get().refreshDownloads(Book2::class))
    }

    private fun syncComicbooks(): Completable {
        val downloadIfNecessary = if (Preferences.comicbookOffline.downloadReading) {
            downloadUsecase.get().downloadByClass(Comicbook::class, Subset.IN_PROGRESS)
        } else {
            Completable.complete()
        }

        return downloadIfNecessary
            .andThen(downloadUsecase.get().refreshDownloads(Comicbook::class))
    }

    private fun removeFinishedAudiobooks(): Completable {
        if (isLifecycleCreated()) {
            return Completable.complete()
        }
        // Under the same lifecycle guard as syncAudiobooks, finished audiobooks are removed only
        // when removeWhenFinished is true.
        return when (Preferences.audiobookOffline.removeWhenFinished) {
            true -> downloadUsecase.get().stopAndRemoveByClass(Audiobook::class, Subset.FINISHED)
            false -> Completable.complete()
        }
    }

    private fun removeFinishedBooks(): Completable {
        return when (Preferences.bookOffline.removeWhenFinished) {
            true -> downloadUsecase.get().stopAndRemoveByClass(Book2::class, Subset.FINISHED)
            false -> Completable.complete()
        }
    }

    private fun removeFinishedComicbooks(): Completable {
        return when (Preferences.comicbookOffline.removeWhenFinished) {
            true -> downloadUsecase.get().stopAndRemoveByClass(Comicbook::class, Subset.FINISHED)
            false -> Completable.complete()
        }
    }

    private suspend fun sendReferrer() = coroutineScope {
        // Returns without a request when the stored login is null or nullIfEmpty turns it into
        // null.
        val login = Preferences.referrerLogin?.nullIfEmpty() ?: return@coroutineScope
        Logger.i(TAG) { "sendReferrer(): send referrer login '$login'" }
        // The stored login is cleared only after a successful send, so a failed send is retried on
        // the next full sync. onErrorComplete keeps the failure from failing fullSync.
        sendReferrerUsecase.get().sendReferrer(referrerLogin = login)
            .doOnCompleted { Preferences.referrerLogin = null }
            .onErrorComplete()
            .toV2()
            .await()
    }

    private suspend fun refreshSecret() {
        // The secret comes from authorizing with the session's passport token. The session is
        // rewritten only when the secret changed, so an unchanged secret causes no update.
        val secret = getSecretUsecase.authorize(sessionManager.get().getSession().passportToken)
        if (secret == sessionManager.get().getSession().secret) return

        sessionManager.get().update { it.copy(secret = secret) }
    }

    private fun cacheImageUrl(url: String) {
        imageCacher.preload(url)
    }

    private suspend fun performSyncV3() {
        Logger.d(TAG) { "Sync v3 started" }
        // runCatching captures the failure so it is logged here; the completion log then prints
        // the Result, either Success or Failure.
        val result = runCatching { syncV3Performer.execute() }
        result.exceptionOrNull()?.let {
            Logger.e(TAG, throwable = it) { "Sync v3 failed" }
        }
        Logger.d(TAG) { "Sync v3 completed $result" }
    }

    companion object {
        /**
         * Used for info and debug logs; the error logs in performMainSync pass their own
         * path-style tags instead.
         */
        private const val TAG = "LanvivanSync"
    }
}
