/*
 * Keeps privacy settings cached in preferences in step with the user repository, and exposes them
 * as coroutine Flows and RxJava Flowables. Reads start from the preferences stream, with repeated
 * values dropped, and are then mapped to the content and bookshelves flags. updateSettings2 marks
 * new settings unsynced, stores them locally and then sends them. sync either re-sends unsynced
 * local settings or replaces the cache with the server copy. The isUnsynced flag in preferences
 * decides which path sync takes.
 */
package app.usecase4

import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.repository.PrefsRepository
import com.lanvivan.core.data.repository.UserRepository
import com.lanvivan.core.model.PrivacySettings
import io.reactivex.Completable
import io.reactivex.Scheduler
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.rx2.asFlowable

class PrivacySettingsUsecase @Inject constructor(
    private val userRepository: UserRepository,
    private val prefsRepository: PrefsRepository,
    @Named("subscription_v2")
    private val subscribeScheduler: Scheduler
) {

    /**
     * One deduplicated upstream feeds both Flow properties and the Flowables below, so an emission
     * equal to the previous one reaches no one.
     */
    private val settingsState: Flow<PrivacySettings> = prefsRepository.observePrivacySettings().distinctUntilChanged()

    val contentIsPrivateFlow: Flow<Boolean> =
        ContentIsPrivateFlow(settingsState).distinctUntilChanged()

    val bookshelvesArePrivateFlow: Flow<Boolean> =
        BookshelvesArePrivateFlow(settingsState).distinctUntilChanged()

    /**
     * Maps each settings value to contentIsPrivate through a hand-written collector. It adds no
     * buffering or context switch, so mapping runs in the collecting coroutine.
     */
    class ContentIsPrivateFlow(private val upstream: Flow<PrivacySettings>) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(ContentIsPrivateCollector(collector))
        }

        class ContentIsPrivateCollector(private val downstream: FlowCollector<Boolean>) :
            FlowCollector<PrivacySettings> {
            override suspend fun emit(value: PrivacySettings) {
                downstream.emit(value.contentIsPrivate)
            }
        }
    }

    /**
     * Same pattern as ContentIsPrivateFlow, emitting bookshelvesArePrivate instead.
     */
    class BookshelvesArePrivateFlow(private val upstream: Flow<PrivacySettings>) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(BookshelvesArePrivateCollector(collector))
        }

        class BookshelvesArePrivateCollector(private val downstream: FlowCollector<Boolean>) :
            FlowCollector<PrivacySettings> {
            override suspend fun emit(value: PrivacySettings) {
                downstream.emit(value.bookshelvesArePrivate)
            }
        }
    }

    /**
     * Bridges the deduplicated Flow to RxJava 2, and each subscription collects the preferences
     * flow anew.
     */
    val settingsFlowable = settingsState.asFlowable()

    val contentIsPrivateFlowable = settingsFlowable
        .map { it.contentIsPrivate }
        .distinctUntilChanged()

    val bookshelvesArePrivateFlowable = settingsFlowable
        .map { it.bookshelvesArePrivate }
        .distinctUntilChanged()

    /**
     * Reads the cached value synchronously from preferences, without calling the repository.
     */
    fun isContentPrivate(): Boolean =
        prefsRepository.privacySettings.contentIsPrivate

    fun updateSettings2(
        contentIsPrivate: Boolean,
        bookshelvesArePrivate: Boolean,
        resetNoneBookshelf: Boolean
    ): Completable {
        // newBookshelfIsPrivate is true when either flag is set: bookshelvesArePrivate false with
        // resetNoneBookshelf true gives true. isUnsynced starts true so that sync resends these
        // settings if the send below fails.
        val privacySettings = PrivacySettings(
            contentIsPrivate = contentIsPrivate,
            bookshelvesArePrivate = bookshelvesArePrivate,
            newBookshelfIsPrivate = bookshelvesArePrivate || resetNoneBookshelf,
            isUnsynced = true
        )
        Logger.i(TAG) { "updateSettings(): privacySettings = $privacySettings" }
        // Saving happens only on subscription, on subscribeScheduler. onErrorComplete swallows
        // failures of both the save and the send, so the caller always sees completion, while a
        // failed send leaves the local copy marked unsynced.
        return Completable
            .fromAction { prefsRepository.privacySettings = privacySettings }
            .andThen(sendUnsyncedSettings(privacySettings))
            .onErrorComplete()
            .subscribeOn(subscribeScheduler)
    }

    /**
     * Reads the cached settings when sync is called, not at subscription time. Unsynced settings
     * are pushed, and otherwise the server copy overwrites the cache.
     */
    fun sync(): Completable {
        val privacySettings = prefsRepository.privacySettings
        return if (privacySettings.isUnsynced) {
            sendUnsyncedSettings(privacySettings)
        } else {
            fetchAndCacheSettings()
        }
    }

    private fun sendUnsyncedSettings(privacySettings: PrivacySettings): Completable =
        userRepository.updatePrivacySettings(privacySettings)
            .doOnComplete {
                // The unsynced flag is cleared only after the repository call completes, so a
                // failed send leaves the settings for sync to retry.
                prefsRepository.privacySettings = privacySettings.copy(isUnsynced = false)
                Logger.i(TAG) { "sendUnsyncedSettings(): save privacy settings: ${prefsRepository.privacySettings}" }
            }
            .doOnError { Logger.e(TAG, it) { "sendUnsyncedSettings()" } }
            .subscribeOn(subscribeScheduler)

    /**
     * Errors are logged and still reach the subscriber, unlike in updateSettings2. The fetched
     * value is dropped after caching.
     */
    private fun fetchAndCacheSettings(): Completable =
        userRepository.getPrivacySettings()
            .doOnSuccess { cacheSettings(privacySettings = it) }
            .ignoreElement()
            .subscribeOn(subscribeScheduler)
            .doOnError { Logger.e(TAG, it) { "cache()" } }

    private fun cacheSettings(privacySettings: PrivacySettings) {
        prefsRepository.privacySettings = privacySettings
        Logger.i(TAG) { "cache(): $privacySettings" }
    }

    private companion object {
        const val TAG = "PrivacySettingsUsecase"
    }
}
