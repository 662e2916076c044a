/*
 * Picks one of two migrations on the IO dispatcher as soon as the view model is created, and
 * publishes progress as a percent in ViewState. When the storage migrator reports legacy files, it
 * migrates them through a progress callback, tracks start, failure and end analytics, and then
 * emits Finish. Otherwise it runs the synced UUID migration first. On success it observes the
 * failure-count flow, runs the guarded migration and emits Restart; on failure it emits Finish.
 * Both paths change only the percent field of the state.
 */
package com.lanvivan.app.storagemigration

import androidx.lifecycle.viewModelScope
import com.lanvivan.analytics.AppAnalytics
import com.lanvivan.architecture.viewmodel.StateViewModel
import com.lanvivan.common.logger.Logger
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import app.sync6.InitUuidMigration2
import org.json.JSONObject
import app.storage.StorageMigrator

@HiltViewModel
class StorageMigrationViewModel @Inject constructor(
    private val storeMigrator: StorageMigrator,
    private val initUuidMigration: InitUuidMigration2,
) : StateViewModel<StorageMigrationViewModel.ViewState, StorageMigrationViewModel.ViewEvent>("StorageMigrationViewModel") {

    data class ViewState(
        val percent: Int
    ) : StateViewModel.UiState

    sealed class ViewEvent : StateViewModel.UiEvent {
        data object Finish : ViewEvent()
        data object Restart : ViewEvent()
    }

    override fun createInitialState() = ViewState(0)

    /**
     * Starting here means the migration is launched once per view model instance, not again on
     * each activity recreation.
     */
    init {

        launchMigration()
    }

    private fun launchMigration() = launchSafe {
        // The migrator calls are synchronous, so they run on IO to keep them off the main thread.
        withContext(Dispatchers.IO) {
            if (storeMigrator.hasLegacyFiles) {
                startMigration()
            } else {
                val initSyncSuccess = initUuidMigration.runSyncedMigration()
                if (initSyncSuccess) {
                    // Observe progress BEFORE starting migration
                    observeProgress()
                    
                    initUuidMigration.runMigrationGuarded()
                    Logger.d(TAG) { "sendEvent Restart" }
                    sendEvent(ViewEvent.Restart)
                } else {
                    sendEvent(ViewEvent.Finish)
                }
            }
        }
    }

    /**
     * Blocks the calling thread until migrate returns. The finally block sends the end metric and
     * Finish even when migrate throws, so the screen closes after a failure too.
     */
    private fun startMigration() {
        AppAnalytics.trackEvent(METRICS, JSONObject().put(KEY_MESSAGE, KEY_MESSAGE_START))
        try {
            storeMigrator.migrate { current, localMigrated, localTotal ->
                updateProgress(current, localMigrated, localTotal)
            }
        } catch (expected: Throwable) {
            // Any Throwable, including Errors, is caught, reported with its message and logged
            // instead of being rethrown.
            AppAnalytics.trackEvent(
                METRICS,
                JSONObject()
                    .put(KEY_MESSAGE, KEY_MESSAGE_FAILED)
                    .put(KEY_FAIL_MESSAGE, expected.message)
            )
            Logger.e(TAG, expected) { "startMigration():" }
        } finally {
            AppAnalytics.trackEvent(
                METRICS,
                JSONObject().put(KEY_MESSAGE, KEY_MESSAGE_END)
            )
            sendEvent(ViewEvent.Finish)
        }
    }

    /**
     * Example: current 3, localMigrated 5, localTotal 20 gives a totalStep of 8 and 8 * 100 / 20 =
     * 40 percent, with integer division truncating. A localTotal of 0 is skipped to avoid dividing
     * by zero.
     */
    private fun updateProgress(current: Int, localMigrated: Int, localTotal: Int) {
        launchSafe {
            if (localTotal == 0) return@launchSafe
            val total = localTotal
            val totalStep = current + localMigrated
            val percent = (totalStep * 100) / total
            updateState { copy(percent = percent) }
        }
    }

    /**
     * flowOn moves only the upstream flow to IO, while onEach runs in viewModelScope. Collection
     * lasts until the view model is cleared.
     */
    private fun observeProgress() {
        initUuidMigration
            .observeFailureCount()
            .flowOn(Dispatchers.IO)
            .onEach { (total, left) ->
                val percent = if (total > 0) 100 - (left * 100 / total) else 100
                Logger.d(TAG) { "initUuidMigrationProgress: percent $percent, left $left total $total" }
                updateState { copy(percent = percent) }
            }
            .launchIn(viewModelScope)
    }

    /**
     * These hold the analytics event name and the JSON keys and values for the start, end and
     * failure messages.
     */
    companion object {
        private const val METRICS = "Metrics.StorageMigration"
        private const val KEY_MESSAGE = "message"
        private const val KEY_MESSAGE_START = "started"
        private const val KEY_MESSAGE_END = "ended"
        private const val KEY_MESSAGE_FAILED = "failed"
        private const val KEY_FAIL_MESSAGE = "failMessage"
    }
}
