/*
 * Decides which screen the app opens at launch and emits it as a one-time LaunchEvent.
 * startLaunchFlow runs routeLaunch, which first checks storage and UUID migrations on the IO
 * dispatcher and stops if either takes over the launch. Otherwise a remembered open book is
 * reopened, together with its parent serial, when the device check passes and the book still
 * exists and is accessible. Failing that, preference flags pick the screen, with the main screen
 * as the fallback. The view state carries no data, so all routing reaches the UI through events.
 */
package app.viewmodel.launch

import app.book.model.Book
import app.book.model.Book2
import app.platform.DeviceInfo
import app.storage.StorageMigrator
import app.subscription.access.SubscriptionManager
import app.sync6.InitUuidMigration2
import app.usecase2.GetBooksUsecase
import app.util6.plusAssign
import com.lanvivan.architecture.viewmodel.StateViewModel
import com.lanvivan.architecture.viewmodel.StateViewModel.UiEvent
import com.lanvivan.architecture.viewmodel.StateViewModel.UiState
import com.lanvivan.core.storage.preferences.base.Preferences
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

@HiltViewModel
class LaunchViewModel @Inject constructor(
    private val subscriptionManager: SubscriptionManager,
    private val getBooksUsecase: GetBooksUsecase,
    private val storageMigrator: StorageMigrator,
    private val initUuidMigrationManager: InitUuidMigration2,
) : StateViewModel<LaunchViewModel.LaunchViewState, LaunchViewModel.LaunchEvent>("LaunchViewModel") {

    /**
     * Entry point for the screen. Routing runs inside launchSafe, and calling this again starts a
     * second full routing pass.
     */
    fun startLaunchFlow() {
        launchSafe { routeLaunch() }
    }

    private suspend fun routeLaunch() {
        // handledByMigration is true only when a migration screen event was sent. False means
        // routing continues below, including after a guarded UUID retry.
        val handledByMigration = withContext(Dispatchers.IO) {
            when {
                shouldMigrateStorage() -> {
                    sendEvent(LaunchEvent.OpenStorageMigrationScreenEvent)
                    true
                }
                // Reached only when no legacy storage files exist. Example: runSyncedMigration
                // returns true and the failure limit is not reached, so runMigrationGuarded runs
                // and launch continues normally. Once the limit is reached, the storage migration
                // screen opens instead.
                initUuidMigrationManager.runSyncedMigration() -> {
                    // Retry the migration while the failure limit is not reached
                    if(!initUuidMigrationManager.isFailureLimitReached()) {
                        initUuidMigrationManager.runMigrationGuarded()
                        false
                    }
                    else {
                        sendEvent(LaunchEvent.OpenStorageMigrationScreenEvent)
                        true
                    }
                }
                else -> false
            }
        }
        if (handledByMigration) return
        val openedBookUuid = Preferences.openedBookUuid
        when {
            // A saved book UUID is used only when the device check also passes. On any other
            // device the UUID stays in Preferences and the flag checks below decide the screen.
            openedBookUuid != null && DeviceInfo.isOnyxDevice() -> {
                // firstOrDefault(null) plus onErrorReturn turn an empty result or a lookup error
                // into a null book, so both cases fall into the branch that forgets the book.
                compositeSubscription += getBooksUsecase
                    .observeBook(bookUuid = openedBookUuid)
                    .firstOrDefault(null)
                    .onErrorReturn { null }
                    .subscribe { book: Book2? ->
                        when {
                            book != null && subscriptionManager.hasAccessTo(book) -> {
                                val serialUuid = book.extraInfo?.parentUuid
                                // A book with a parent UUID waits for its serial. An empty or
                                // failed serial lookup still opens the book, with serial set to
                                // null.
                                if (serialUuid != null) {
                                    compositeSubscription += getBooksUsecase
                                        .observeSerial(serialUuid = serialUuid)
                                        .firstOrDefault(null)
                                        .onErrorReturn { null }
                                        .subscribe { serial ->
                                            sendEvent(
                                                LaunchEvent.OpenBookEvent(
                                                    book = book,
                                                    serial = serial
                                                )
                                            )
                                        }
                                } else {
                                    sendEvent(LaunchEvent.OpenBookEvent(book = book, serial = null))
                                }
                            }
                            else -> {
                                // Clearing the UUID means a missing, failed or inaccessible book
                                // is not looked up again on the next launch.
                                Preferences.openedBookUuid = null
                                sendEvent(LaunchEvent.OpenMainScreenEvent)
                            }
                        }
                    }
            }
            // Flags are checked in order and only the first true one decides the screen, so
            // welcome wins over onboarding, migration loader, logo settings and paywall.
            Preferences.shouldShowWelcomeScreen -> {
                sendEvent(LaunchEvent.OpenWelcomeScreenEvent)
            }
            Preferences.shouldShowOnboardingScreen -> {
                // Both first-adding tracking flags are switched on only on this route, before the
                // onboarding event is sent.
                Preferences.shouldTrackBookFirstAdding = true
                Preferences.shouldTrackAudiobookFirstAdding = true
                sendEvent(LaunchEvent.OpenOnboardingScreenEvent)
            }
            Preferences.shouldShowMigrationLoader -> {
                sendEvent(LaunchEvent.OpenMigrationLoaderEvent)
            }
            Preferences.shouldShowChangeLogoSettings -> {
                sendEvent(LaunchEvent.OpenChangeLogoSettingsEvent)
            }
            Preferences.shouldShowNonCloseablePaywall -> {
                sendEvent(LaunchEvent.OpenNonCloseablePaywall)
            }
            else -> {
                sendEvent(LaunchEvent.OpenMainScreenEvent)
            }
        }
    }

    /**
     * True while the storage migrator reports legacy files. This check runs before the UUID
     * migration, so the storage screen wins when both apply.
     */
    private fun shouldMigrateStorage(): Boolean {
        return storageMigrator.hasLegacyFiles
    }

    override fun createInitialState() = LaunchViewState()

    sealed class LaunchEvent : UiEvent {
        data object OpenMainScreenEvent : LaunchEvent() {
            override fun toString() = "OpenMainScreenEvent"
        }
        data object OpenWelcomeScreenEvent : LaunchEvent() {
            override fun toString() = "OpenWelcomeScreenEvent"
        }

        data object OpenOnboardingScreenEvent : LaunchEvent() {
            override fun toString() = "OpenOnboardingScreenEvent"
        }

        data object OpenMigrationLoaderEvent : LaunchEvent() {
            override fun toString() = "OpenMigrationLoaderEvent"
        }

        data object OpenNonCloseablePaywall : LaunchEvent() {
            override fun toString() = "OpenNonCloseablePaywall"
        }

        data object OpenStorageMigrationScreenEvent : LaunchEvent() {
            override fun toString() = "OpenStorageMigrationScreenEvent"
        }

        data object OpenChangeLogoSettingsEvent: LaunchEvent() {
            override fun toString() = "OpenChangeLogoSettingsEvent"
        }

        // book is the Book2 from the lookup. serial is null when the book has no parent UUID or
        // the serial lookup yields nothing.
        data class OpenBookEvent(val book: Book, val serial: Book?) : LaunchEvent()
    }

    /**
     * Holds no fields; createInitialState returns a fresh empty instance.
     */
    class LaunchViewState : UiState
}
