/*
 * Decides which screen the app opens at launch and reports the choice as a one-shot LaunchEvent,
 * leaving the state empty. routeToStartScreen first asks the storage migrator, then reads
 * persisted Preferences flags in a fixed priority order, and each branch emits its own event.
 * Reopening the last book is the only asynchronous path. It loads the book, and its serial when
 * there is one, through GetBookUseCase. Those subscriptions are added to the base class's
 * composite subscription.
 */
package com.lanvivan.app.viewmodels.common

import com.lanvivan.app.viewmodels.common.LaunchViewModel.LaunchEvent.*
import com.lanvivan.architecture.viewmodel.BaseViewModel
import com.lanvivan.architecture.viewmodel.BaseViewModel.ViewModelEvent
import com.lanvivan.architecture.viewmodel.BaseViewModel.ViewModelState
import com.lanvivan.common.addTo
import com.lanvivan.common.android.ConnectionUtils
import com.lanvivan.core.data.utils.storagemigration.StorageMigrator
import com.lanvivan.core.domain.usecase.book.GetBookUseCase
import com.lanvivan.core.domain.utils.subscription.SubscriptionManager
import com.lanvivan.core.model.Book
import com.lanvivan.core.storage.preferences.base.Preferences
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class LaunchViewModel @Inject constructor(
    private val subscriptionManager: SubscriptionManager,
    private val getBooksUsecase: GetBookUseCase,
    private val storageMigrator: StorageMigrator,
) : BaseViewModel<InitialViewModelState, ViewModelEvent>("LaunchViewModel") {

    fun routeToStartScreen() {
        // Migration outranks everything else. The early return keeps preferences from being read
        // or changed until the migration is done.
        if (needsStorageMigration()) {
            emitEvent(OpenStorageMigrationScreenEvent)
            return
        }
        val preferences = Preferences
        with(preferences) {
            val currentBookUuid = openedBookUuid
            // A stored book is reopened only when online. When offline with a stored uuid, the
            // stored uuid is kept and the flag chain below picks the screen instead.
            if (currentBookUuid != null && ConnectionUtils.isOnline()) {
                // firstOrDefault(null) turns an empty stream into null, and onErrorReturn does the
                // same for an error. Both then reach the else branch, like a book the user has no
                // access to.
                getCompositeSubscription().addTo(
                    getBooksUsecase.getBook(currentBookUuid, true)
                        .firstOrDefault(null)
                        .onErrorReturn { null }
                        .subscribe { book ->
                            if (book != null && subscriptionManager.hasAccess(book)) {
                                // Books that belong to a serial are opened together with the serial
                                val parentUuid = book.serial?.uuid
                                if (parentUuid != null) {
                                    // A failed or empty parent lookup still emits OpenBookEvent,
                                    // with a null serial. Like the outer lookup, only the first
                                    // emission is used.
                                    getCompositeSubscription().addTo(
                                        getBooksUsecase.getBook(parentUuid, true)
                                            .firstOrDefault(null)
                                            .onErrorReturn { null }
                                            .subscribe { parent ->
                                                emitEvent(OpenBookEvent(book, parent))
                                            },
                                    )
                                } else {
                                    emitEvent(OpenBookEvent(book, null))
                                }
                            } else {
                                // Clearing the uuid stops later launches from trying again to open
                                // a book that is missing or not accessible.
                                openedBookUuid = null
                                emitEvent(OpenMainScreenEvent)
                            }
                        },
                )
            } else if (shouldShowWelcomeScreen) {
                emitEvent(OpenWelcomeScreenEvent)
            } else if (shouldShowOnboardingScreen) {
                // Both tracking flags are armed just before onboarding is shown.
                shouldTrackBookFirstAdding = true
                shouldTrackAudiobookFirstAdding = true
                emitEvent(OpenOnboardingScreenEvent)
            } else if (shouldShowMigrationLoader) {
                emitEvent(OpenMigrationLoaderEvent)
            } else if (shouldShowChangeLogoSettings) {
                emitEvent(OpenChangeLogoSettingsEvent)
            } else if (shouldShowNonCloseablePaywall) {
                emitEvent(OpenNonCloseablePaywall)
            } else {
                emitEvent(OpenMainScreenEvent)
            }
        }
    }

    override fun createInitialState(): InitialViewModelState {
        return InitialViewModelState()
    }

    /**
     * Carries no data. Every launch decision goes out as an event.
     */
    class InitialViewModelState() : ViewModelState

    sealed class LaunchEvent : ViewModelEvent {

        data object OpenStorageMigrationScreenEvent : LaunchEvent()
        data object OpenWelcomeScreenEvent : LaunchEvent()
        data object OpenOnboardingScreenEvent : LaunchEvent()
        data object OpenMigrationLoaderEvent : LaunchEvent()
        data object OpenMainScreenEvent : LaunchEvent()
        data object OpenNonCloseablePaywall : LaunchEvent()
        /**
         * serial is null for a standalone book and also when the parent lookup fails.
         */
        data class OpenBookEvent(val book: Book, val serial: Book?) : LaunchEvent()
        data object OpenChangeLogoSettingsEvent : LaunchEvent()
    }

    /**
     * Delegates to the migrator. routeToStartScreen checks this before any other condition.
     */
    fun needsStorageMigration() = storageMigrator.needStartMigration()
}
