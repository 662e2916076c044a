/*
 * Picks the screen the app opens at launch and reports it to the view as a one-shot event; the
 * presenter holds no view state. chooseScreen checks for a pending storage migration first, then a
 * remembered open book, then a series of preference flags in fixed priority, and falls back to the
 * main screen. The book path is asynchronous: its lookups are added to the presenter's
 * subscriptions, so that event arrives later and may wait on a second lookup for the book's
 * serial.
 */
package com.lanvivan.app.presenters.common

import com.lanvivan.app.base.BasePresenter
import com.lanvivan.architecture.presenter.Presenter
import com.lanvivan.common.android.FeatureFlags
import com.lanvivan.common.plusAssign
import com.lanvivan.core.data.utils.storagemigration.StorageMigrator
import com.lanvivan.core.domain.usecase.book.GetBookUseCase
import com.lanvivan.core.domain.utils.subscription.SubscriptionManager
import com.lanvivan.core.model.Book
import com.lanvivan.core.storage.preferences.base.Preferences

import javax.inject.Inject

class LaunchPresenter @Inject constructor(
        private val subscriptionManager: SubscriptionManager,
        private val getBooksUsecase: GetBookUseCase,
        private val storageMigrator: StorageMigrator,
) : BasePresenter<Nothing, LaunchPresenter.Event>("LaunchPresenter") {

    /**
     * Navigation targets sent through sendEvent; every branch of chooseScreen ends by sending one
     * of these, apart from the book path, which sends its event from a subscription callback.
     */
    sealed class Event : Presenter.ViewEvent {
        data object OpenStorageMigrationScreenEvent : Event()
        class OpenBookEvent(val book: Book, val serial: Book?) : Event()
        data object OpenMainScreenEvent : Event()
        data object OpenWelcomeScreenEvent : Event()
        data object OpenOnboardingScreenEvent : Event()
        data object OpenMigrationLoaderEvent : Event()
        data object OpenChangeLogoSettingsEvent : Event()
        data object OpenNonCloseablePaywall : Event()
    }

    fun chooseScreen() {
        // Migration returns early, so no saved book or preference flag is read while a migration
        // is still needed.
        if (isStorageMigrationNeeded()) {
            sendEvent(Event.OpenStorageMigrationScreenEvent)
            return
        }
        val openedBookUuid = Preferences.openedBookUuid
        when {
            // Branch order is the priority: only the first true condition runs, so a remembered
            // book wins over welcome, onboarding and the other flags.
            openedBookUuid != null && FeatureFlags.isLaunchBookEnabled() -> {
                subscriptions += getBooksUsecase.getBook(openedBookUuid, true)
                        .firstOrDefault(null)
                        .onErrorReturn { null }
                        .subscribe {
                            // A missing or failed lookup (turned into null) and a book the
                            // subscription does not grant both end here: the saved uuid is cleared
                            // so later launches don't retry it, and the main screen opens.
                            if (it != null && subscriptionManager.isAccessible(it)) {
                                val serialUuid = it.serial?.uuid
                                if (serialUuid != null) {
                                    // Like the outer lookup, only the first emission is used, so
                                    // OpenBookEvent is sent once; a failed or empty serial lookup
                                    // still opens the book with a null serial.
                                    subscriptions += getBooksUsecase.getBook(serialUuid, true)
                                            .firstOrDefault(null)
                                            .onErrorReturn { null }
                                            .subscribe { serial ->
                                                sendEvent(Event.OpenBookEvent(it, serial))
                                            }
                                } else {
                                    sendEvent(Event.OpenBookEvent(it, null))
                                }
                            } else {
                                Preferences.openedBookUuid = null
                                sendEvent(Event.OpenMainScreenEvent)
                            }
                        }
            }
            Preferences.shouldShowWelcomeScreen -> sendEvent(Event.OpenWelcomeScreenEvent)
            Preferences.shouldShowOnboardingScreen -> {
                // Onboarding also arms the first-add tracking flags before the screen opens.
                Preferences.shouldTrackBookFirstAdding = true
                Preferences.shouldTrackAudiobookFirstAdding = true
                sendEvent(Event.OpenOnboardingScreenEvent)
            }
            Preferences.shouldShowMigrationLoader -> sendEvent(Event.OpenMigrationLoaderEvent)
            Preferences.shouldShowChangeLogoSettings -> sendEvent(Event.OpenChangeLogoSettingsEvent)
            Preferences.shouldShowNonCloseablePaywall -> sendEvent(Event.OpenNonCloseablePaywall)
            else -> sendEvent(Event.OpenMainScreenEvent)
        }
    }

    fun isStorageMigrationNeeded() = storageMigrator.needStartMigration()
}
