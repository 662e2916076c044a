/*
 * Drives a reader banner that appears when the battery goes low. Battery-status changes trigger a
 * throttled load of a CRM communication, which fills the exposed BannerState and reports shown
 * events. User actions (banner click, button click, dismiss) hide the banner and resolve the
 * stored communication through the action handler and tracker. currentCommunication holds the last
 * loaded communication, and every action acts on it; it is not cleared when the banner hides.
 * isVisible in the state guards onDismiss, so a dismissal is reported once per showing.
 */
package com.lanvivan.feature.reader2.banner

import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import battery.BatteryStatusManager
import com.lanvivan.analytics.AppAnalytics
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.ui.utils.UiText
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.banner.BeriZaryadBannerCommunication
import com.lanvivan.feature.crmCommunication.api.domain.model.consumer.CommonConsumer
import com.lanvivan.feature.crmCommunication.api.domain.model.filter.DomainCondition
import com.lanvivan.feature.crmCommunication.api.domain.model.filter.DomainTarget
import com.lanvivan.feature.crmCommunication.api.domain.model.filter.TargetKey
import com.lanvivan.feature.flags.api.domain.FlagsManager
import coroutines.launchSafe
import app.platform.onEachLatestSafe
import communication.actions.CommunicationActionHandler
import communication.actions.CommunicationFeedbackSink
import com.lanvivan.feature.crmCommunication.api.domain.usecase.CrmCommunicationLoader
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update
import analytics.crm.CrmButtonTracker
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@HiltViewModel
class BannerViewModel @Inject constructor(
    private val batteryStatusManager: BatteryStatusManager,
    private val crmCommunicationLoader: CrmCommunicationLoader,
    private val flagsManager: FlagsManager,
    private val crmClickHandler: CommunicationActionHandler,
    private val crmMetricaReporter: CrmButtonTracker,
    private val crmCommunicationFeedbackManager: CommunicationFeedbackSink,
    private val analytics: AppAnalytics
) : ViewModel() {
    private val mutableState = MutableStateFlow(BannerState())
    val uiState = mutableState.asStateFlow()

    /**
     * Elapsed-realtime timestamp of the last load attempt; 0 means no attempt yet, which bypasses
     * the throttle.
     */
    private var lastLoadTimeMillis = 0L
    private var currentCommunication: BeriZaryadBannerCommunication? = null

    init {
        observeBatteryStatus()
    }

    private fun resetState() {
        mutableState.update { it.copy(isVisible = false) }
    }

    private fun setButtonLoading(isLoading: Boolean) {
        mutableState.update { it.copy(isButtonLoading = isLoading) }
    }

    private suspend fun loadCrm() {
        // Example: a flag of 30 gives 30000 ms; an attempt at 120000 after one at 100000 has an
        // elapsed time of 20000 and returns early.
        val throttleMs = TimeUnit.SECONDS.toMillis(flagsManager.getLong(FlagsManager.Flag.BZ_CONSUMER_THROTTLE))
        val elapsedTime = SystemClock.elapsedRealtime() - lastLoadTimeMillis
        if (lastLoadTimeMillis != 0L && elapsedTime < throttleMs) {
            Logger.d(
                tag = CRM_TAG,
                message = { "loadCrm(): throttle, elapsedTime $elapsedTime, throttleLimit $throttleMs" })
            return
        }
        // Set before loading, so an attempt that yields no communication still starts the throttle
        // window.
        lastLoadTimeMillis = SystemClock.elapsedRealtime()

        val targetNoCache = DomainTarget(listOf(DomainCondition(TargetKey.LOW_BATTERY, listOf("1"))))

        // A result of any other communication type becomes null and is treated as nothing to show.
        val communication = crmCommunicationLoader.loadCrmCommunication(
            CommonConsumer.ReaderPlayerBanner,
            targetNoCache
        ) as? BeriZaryadBannerCommunication

        Logger.d(tag = CRM_TAG, message = { "loadCrm(): communication $communication" })

        // analytics
        analytics.trackEventWithMap(
            "battery/loadReaderBanner",
            mapOf("loaded" to (communication != null))
        )

        // On null the state is left untouched, so a banner that is already hidden stays hidden.
        if (communication != null) {
            currentCommunication = communication
            // Replaces the whole state, which also clears a leftover isButtonLoading from an
            // earlier click.
            mutableState.value = BannerState(
                imageUrl = communication.imageURL,
                title = communication.title,
                buttonText = communication.crmActionButton.title,
                isVisible = true,
                isButtonLoading = false
            )
            // Shown and visibility events are sent only after the state is set to visible.
            crmCommunicationFeedbackManager.sendShownEvent(communication)
            crmMetricaReporter.trackCommunicationOpened(communication)
            crmMetricaReporter.trackActionButtonShown(communication, communication.crmActionButton)
            crmMetricaReporter.trackCloseButtonShown(communication, communication.crmActionCloseButton)
        }
    }

    private fun observeBatteryStatus() {
        // drop(1) skips the first emitted value, so subscribing alone never loads or dismisses;
        // only later changes act.
        batteryStatusManager.observeLowBattery().drop(1).onEachLatestSafe { showBanner ->
            val isAppStarted = ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
            // A low-battery signal while the process is below STARTED is ignored rather than
            // queued.
            if (showBanner && isAppStarted) {
                loadCrm()
            }
            // Hides the banner and reports the dismissal; onDismiss does nothing if the banner is
            // already hidden.
            if (!showBanner) {
                onDismiss()
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Hides the banner and resolves the communication with its close button item.
     */
    fun onBannerClick() {
        resetState()
        currentCommunication?.let {
            crmClickHandler.onActionItemResolved(it, it.crmActionCloseButton)
            crmMetricaReporter.trackCloseButtonClick(it, it.crmActionCloseButton)
        }
    }

    /**
     * The banner hides at once; the action runs in viewModelScope and flips isButtonLoading
     * through onFlag while it works.
     */
    fun onButtonClick() {
        resetState()
        currentCommunication?.let {
            viewModelScope.launchSafe {
                crmMetricaReporter.trackActionButtonClick(it, it.crmActionButton)
                crmClickHandler.handleCrmActionItemClick(
                    it,
                    it.crmActionButton,
                    onFlag = { isLoading -> setButtonLoading(isLoading) }
                )
            }
        }
    }

    /**
     * Reports a system close only for a visible banner, so repeated calls or a call after a click
     * report nothing more.
     */
    fun onDismiss() {
        if (mutableState.value.isVisible.not()) {
            return
        }
        resetState()
        currentCommunication?.let {
            crmClickHandler.onActionItemResolved(it, it.crmActionSystemClose)
            crmMetricaReporter.trackCommunicationDismissed(it)
        }
    }

    companion object {
        private const val CRM_TAG = "ReaderBannerViewModel"
    }

    /**
     * Default values describe the hidden, empty banner that the view model starts with.
     */
    data class BannerState(
        val imageUrl: String? = null,
        val title: String = "",
        val buttonText: UiText = UiText.DynamicString(""),
        val isVisible: Boolean = false,
        val isButtonLoading: Boolean = false
    ) {
        /**
         * Prints the image URL under the label imageURL.
         */
        override fun toString(): String {
            return "BannerState(imageURL=$imageUrl, title=$title," +
                    " buttonText=$buttonText, isVisible=$isVisible, isButtonLoading=$isButtonLoading)"
        }
    }
}
