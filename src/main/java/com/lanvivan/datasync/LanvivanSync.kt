/*
 * Runs the app's data synchronization, started through start with either a full pass or a flush of
 * pending updates. A full pass looks up the country if none is stored, then runs referrer sending,
 * user info caching, profile refresh, a FULL sync, a batch of settings and content fetches, and
 * the bookshelf fetch all at once. Only after all of them finish does it refresh analytics
 * properties and store the sync time. When the FULL sync completes, download and cleanup jobs
 * chosen by offline preferences are started in the background and not awaited. RxJava 1 streams
 * are bridged to version 2 and awaited inside coroutines.
 */
package com.lanvivan.datasync

import com.lanvivan.analytics.AnalyticsProvider
import com.lanvivan.common.SubscriptionUtils
import com.lanvivan.common.YearProvider
import com.lanvivan.common.logger.Logger
import auth.SessionManager
import com.lanvivan.core.data.room.repository.MixedBooksRepository.Subset.ADDED
import com.lanvivan.core.data.room.repository.MixedBooksRepository.Subset.FINISHED
import com.lanvivan.core.data.room.repository.MixedBooksRepository.Subset.IN_PROGRESS
import app.bookshelf.usecase.FetchBookshelvesUsecase
import com.lanvivan.core.domain.usecase.common.CacheUserInfoUsecase
import com.lanvivan.core.domain.usecase.common.GetEmotionsUseCase
import com.lanvivan.core.domain.usecase.common.GetAvailableProblemTypesUsecase
import app.usecase3.GetUserContextUsecase
import app.features.CacheFeatureToggleUsecase
import com.lanvivan.core.domain.usecase.notifications.PushSettingsUsecase
import com.lanvivan.core.domain.usecase.sync.SyncUsecase
import app.usecase4.GetUsersUsecase
import com.lanvivan.core.domain.usecase.user.GetAbExperimentsUsecase
import app.usecase4.PrivacySettingsUsecase
import com.lanvivan.core.domain.usecase.user.GetAchievementUseCase
import com.lanvivan.core.model.Audiobook
import com.lanvivan.core.model.Book
import com.lanvivan.core.model.ComicBook
import com.lanvivan.core.storage.preferences.base.Preferences
import com.lanvivan.utils.CountryDetector
import com.lanvivan.utils.ImageLoaderHelper
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.rx2.await
import rx.Completable
import rxinterop.toV2Completable
import rxinterop.toV2Single
import timeutils.Clock
import referral.SendReferrerUsecase
import experiments.VarioqubHelper
import usecase.DownloadUsecase as DownloadUseCase

/**
 * Every field is a val, so any state the concurrent steps share lives in Preferences, which
 * several of them read and write.
 */
class LanvivanSync @Inject constructor(
    private val countryDetector: Lazy<CountryDetector>,
    private val getAbExperimentsUsecase: Lazy<GetAbExperimentsUsecase>,
    private val varioqubHelper: VarioqubHelper,
    private val getAvailableEmotionsUsecase: Lazy<GetEmotionsUseCase>,
    private val getAvailableProblemTypesUsecase: Lazy<GetAvailableProblemTypesUsecase>,
    private val getAchievementUsecase: Lazy<GetAchievementUseCase>,
    private val cacheUserInfoUsecase: Lazy<CacheUserInfoUsecase>,
    private val getUsersUsecase: Lazy<GetUsersUsecase>,
    private val fetchBookshelvesUsecase: Lazy<FetchBookshelvesUsecase>,
    private val syncUsecase: Lazy<SyncUsecase>,
    private val getUserContextUsecase: Lazy<GetUserContextUsecase>,
    private val pushSettingsUsecase: Lazy<PushSettingsUsecase>,
    private val privacySettingsUsecase: Lazy<PrivacySettingsUsecase>,
    private val sendReferrerUsecase: Lazy<SendReferrerUsecase>,
    private val downloadUsecase: Lazy<DownloadUseCase>,
    private val cacheFeatureToggleUsecase: Lazy<CacheFeatureToggleUsecase>,
    private val sessionManager: Lazy<SessionManager>
) {

    /**
     * start maps FULL to fullSync and FLUSH_UPDATES to flushUpdatesSync.
     */
    enum class Option {
        FULL,
        FLUSH_UPDATES
    }

    companion object {
        private const val TAG = "LanvivanSync"
    }

    /**
     * Does work only for the FULL type. concat subscribes the parts one after another: book,
     * audiobook and comic downloads first, then the removals. If one part fails, the parts after
     * it do not run. The result is subscribed without being awaited, so the sync can return while
     * downloads are still going.
     */
    private fun runFullSyncTasks(type: SyncUsecase.Type) {
        if (type == SyncUsecase.Type.FULL) {
            Completable.concat(
                syncBookDownloads(),
                syncAudiobookDownloads(),
                syncComicbookDownloads(),
                removeFinishedAudiobooks(),
                removeFinishedBooks(),
                removeFinishedComicbooks()
            ).subscribe()
        }
    }

    /**
     * Returns early when no referrer login is stored or getRealSubscriptionLogin gives null. The
     * stored login is cleared only on success, so a failed send is retried on the next full sync.
     * onErrorComplete keeps a failure from cancelling the sibling tasks in fullSync.
     */
    private suspend fun sendReferrer() {
        coroutineScope {
            val referrerLogin = Preferences.referrerLogin ?: return@coroutineScope
            val login = SubscriptionUtils.getRealSubscriptionLogin(referrerLogin) ?: return@coroutineScope
            // This check skips building the log message when INFO is below the minimum priority.
            // The same pattern guards every log call here.
            if (Logger.Priority.INFO >= Logger.minPriority) {
                Logger.log(Logger.Priority.INFO, TAG, "sendReferrer(): send referrer login '$login'", null)
            }
            sendReferrerUsecase.get().send(login)
                .doOnCompleted { Preferences.referrerLogin = null }
                .onErrorComplete()
                .toV2Completable()
                .await()
        }
    }

    private suspend fun fullSync() {
        coroutineScope {
            if (Logger.Priority.INFO >= Logger.minPriority) {
                Logger.log(Logger.Priority.INFO, TAG, "fullSync(): sync is started", null)
            }

            // Country detection is skipped when a non-empty subscription country is already
            // stored.
            if (Preferences.subscriptionCountry.isNullOrEmpty()) {
                countryDetector.get().detectCountry()
            }

            // In coroutineScope, one failing child cancels the others and rethrows. A failure in
            // cacheUserInfo, updateUserProfile or the FULL sync, none of which swallow errors,
            // therefore ends the whole full sync.
            awaitAll(
                async { sendReferrer() },
                async { cacheUserInfo() },
                async { updateUserProfile() },
                async { syncWithType(SyncUsecase.Type.FULL) },
                async { syncAllData() },
                async { fetchBookshelves() }
            )

            AnalyticsProvider.updateUserProperties()
            // Runs only when every task above finished without throwing, so a failed sync leaves
            // the previous timestamp in place.
            Preferences.lastSyncTimeMillis = Clock.currentTimeMillis()

            if (Logger.Priority.INFO >= Logger.minPriority) {
                Logger.log(Logger.Priority.INFO, TAG, "fullSync(): sync is completed", null)
            }
        }
    }

    private suspend fun cacheUserInfo() =
        cacheUserInfoUsecase.get().cacheUserInfo()
            .toV2Completable()
            .await()

    /**
     * Loads the current user and writes it into the session through copy, keeping the other
     * session fields.
     */
    private suspend fun updateUserProfile() {
        val profile = getUsersUsecase.get().getCurrentUser()
            .toV2Single()
            .await()

        sessionManager.get().updateSessionInfo { it.copy(profile) }
    }

    /**
     * Runs ten fetches at once. Only the problem type and emotion fetches swallow their errors; a
     * failure in any other task cancels the rest and fails fullSync.
     */
    private suspend fun syncAllData() = coroutineScope {
        awaitAll(
            async { cacheFeatureToggleUsecase.get().cacheFeatureToggles().toV2Completable().await() },
            async { getUserContextUsecase.get().fetchUserContext().toV2Completable().await() },
            async { varioqubHelper.fetchFlags() },
            async {
                getAbExperimentsUsecase.get().fetchExperiments()
                // Placed in the same task as fetchExperiments, so it always runs after the
                // experiments call has returned.
                AnalyticsProvider.updateUserProperties()
            },
            async {
                getAvailableProblemTypesUsecase.get().fetchProblemTypes()
                    .onErrorComplete()
                    .toV2Completable()
                    .await()
            },
            async {
                getAvailableEmotionsUsecase.get().fetchEmotions()
                    .doOnCompleted {
                        // After a successful fetch, the image of every cached emotion is
                        // prefetched. If the cache is null, this step is skipped.
                        getAvailableEmotionsUsecase.get().getCachedEmotions()?.forEach { cacheImage(it.imageUrl) }
                    }
                    .onErrorComplete()
                    .toV2Completable()
                    .await()
            },
            async { pushSettingsUsecase.get().syncPushSettings().toV2Completable().await() },
            async { privacySettingsUsecase.get().syncPrivacySettings().await() },
            async {
                // Each image URL the use case reports is passed to cacheImage. toCompletable drops
                // the emitted value and keeps only completion or error.
                getAchievementUsecase.get().fetchAchievements(YearProvider.currentYear()) { cacheImage(it) }
                    .toCompletable()
                    .toV2Completable()
                    .await()
            },
            async {
                // Same fetch for the following year: if currentYear returns Y, this call asks for
                // Y + 1.
                getAchievementUsecase.get().fetchAchievements(YearProvider.currentYear() + 1) { cacheImage(it) }
                    .toCompletable()
                    .toV2Completable()
                    .await()
            }
        )
    }

    /**
     * For every list emitted, each bookshelf's book seriesTitle and bookTitle are passed to
     * cacheImage. Only completion matters to the caller.
     */
    private suspend fun fetchBookshelves() {
        fetchBookshelvesUsecase.get()
            .fetchBookshelves()
            .doOnNext { bookshelves ->
                bookshelves.forEach { bookshelf ->
                    bookshelf.book.seriesTitle.let(::cacheImage)
                    bookshelf.book.bookTitle.let(::cacheImage)
                }
            }
            .toCompletable()
            .toV2Completable()
            .await()
    }

    /**
     * doOnCompleted means the download and cleanup jobs start only after the sync succeeds, and
     * runFullSyncTasks then ignores every type except FULL.
     */
    private suspend fun syncWithType(type: SyncUsecase.Type) {
        syncUsecase.get().sync(type)
            .doOnCompleted { runFullSyncTasks(type) }
            .toV2Completable()
            .await()
    }

    /**
     * Runs only the FLUSH_UPDATES sync. It starts no download jobs, fetches nothing else and
     * leaves lastSyncTimeMillis untouched.
     */
    private suspend fun flushUpdatesSync() {
        coroutineScope {
            if (Logger.Priority.INFO >= Logger.minPriority) {
                Logger.log(Logger.Priority.INFO, TAG, "flushUpdatesSync(): sync is started", null)
            }
            syncWithType(SyncUsecase.Type.FLUSH_UPDATES)
            if (Logger.Priority.INFO >= Logger.minPriority) {
                Logger.log(Logger.Priority.INFO, TAG, "flushUpdatesSync(): sync is completed", null)
            }
        }
    }

    /**
     * Audiobooks in progress are queued only when downloadListening is on, but resumeDownloads
     * runs afterwards in both cases. Its Completable is built as soon as this method is called,
     * though it is subscribed only after the first part completes.
     */
    private fun syncAudiobookDownloads(): Completable =
        (if (Preferences.audiobookOffline.downloadListening) {
            downloadUsecase.get().downloadBooks(Audiobook::class, IN_PROGRESS)
        } else {
            Completable.complete()
        }).andThen(downloadUsecase.get().resumeDownloads(Audiobook::class))

    /**
     * Books are always queued: the ADDED subset when downloadPending is on, otherwise IN_PROGRESS.
     * Resuming follows.
     */
    private fun syncBookDownloads(): Completable =
        downloadUsecase.get()
            .downloadBooks(
                Book::class,
                if (Preferences.bookOffline.downloadPending) ADDED else IN_PROGRESS
            ).andThen(downloadUsecase.get().resumeDownloads(Book::class))

    /**
     * Same shape as the audiobook chain, gated by downloadReading.
     */
    private fun syncComicbookDownloads(): Completable =
        (if (Preferences.comicbookOffline.downloadReading) {
            downloadUsecase.get().downloadBooks(ComicBook::class, IN_PROGRESS)
        } else {
            Completable.complete()
        }).andThen(downloadUsecase.get().resumeDownloads(ComicBook::class))

    /**
     * Each removal method deletes finished downloads of its type only when removeWhenFinished is
     * on for that type. Otherwise it returns an already completed Completable, so concat moves
     * straight on.
     */
    private fun removeFinishedAudiobooks(): Completable = if (Preferences.audiobookOffline.removeWhenFinished) {
        downloadUsecase.get().removeDownloads(Audiobook::class, FINISHED)
    } else {
        Completable.complete()
    }

    private fun removeFinishedBooks(): Completable = if (Preferences.bookOffline.removeWhenFinished) {
        downloadUsecase.get().removeDownloads(Book::class, FINISHED)
    } else {
        Completable.complete()
    }

    private fun removeFinishedComicbooks(): Completable = if (Preferences.comicbookOffline.removeWhenFinished) {
        downloadUsecase.get().removeDownloads(ComicBook::class, FINISHED)
    } else {
        Completable.complete()
    }

    /**
     * All image prefetching in this class goes through this single call.
     */
    private fun cacheImage(url: String) = ImageLoaderHelper.cachePersonalImage(url)

    /**
     * Errors from the chosen sync propagate to the caller, and then the completion log below is
     * not written.
     */
    suspend fun start(option: Option) = coroutineScope {

            if (Logger.Priority.INFO >= Logger.minPriority) {
                Logger.log(Logger.Priority.INFO, TAG, "start(): option = $option", null)
            }
            when (option) {
                Option.FLUSH_UPDATES -> flushUpdatesSync()
                Option.FULL -> fullSync()
            }
            if (Logger.Priority.INFO >= Logger.minPriority) {
                Logger.log(Logger.Priority.INFO, TAG, "start(): sync is completed", null)
            }
    }
}
