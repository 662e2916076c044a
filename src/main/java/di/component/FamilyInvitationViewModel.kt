/*
 * Drives a family-invitation screen. On creation it loads invitation content once, then either
 * publishes it as Content state or, when nothing comes back, goes straight to the success screen.
 * The loaded content is cached in familyInvitation. UI callbacks read that cache to attach the
 * purchase session id, page URL and skip-button text to analytics, and they skip those calls while
 * it is null. The sent, canceled, declined, success and content-ready callbacks end by opening the
 * success screen. Share requests reach the UI through a SharedFlow.
 */
package di.component

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics8.AnalyticsLogger
import app.pay.bridge.FamilyInvitationAnalytics
import app.screen.SuccessScreenListener
import com.yandex.plus.pay.ui.feature.tarifficator.mobile.internal.domain.success.SuccessFlowScreen
import context.ContextHolder
import family.invite.FamilyInvitationContent
import family.invite.FamilyInvitationSource
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class FamilyInvitationViewModel(
    private val contextInteractor: ContextHolder,
    private val getFamilyInvitationContentInteractor: FamilyInvitationSource,
    private val successFlowInteractor: SuccessScreenListener,
    private val familyInvitationAnalytics: FamilyInvitationAnalytics,
    private val familyInvitationDiagnostic: AnalyticsLogger,
) : ViewModel() {

    /**
     * Set only after a successful load. It stays null while loading or when no content was
     * returned, so callbacks then log nothing but may still navigate.
     */
    private var familyInvitation: FamilyInvitationContent? = null

    /**
     * Created with no replay and no extra buffer, so an event emitted while nothing collects is
     * dropped, and with collectors emit suspends until each has received it.
     */
    private val mutableShareInviteEvents: MutableSharedFlow<ShareInviteModel.ShareInvite> = MutableSharedFlow()
    val shareInviteEvents: SharedFlow<ShareInviteModel.ShareInvite> = mutableShareInviteEvents

    /**
     * Starts as Loading, and only a successful load moves it to Content. Nothing sets it back to
     * Loading.
     */
    private val mutableContentState = MutableStateFlow<InvitationState>(InvitationState.Loading)
    val contentState: StateFlow<InvitationState> = mutableContentState

    init {
        // Loading begins as soon as the view model is built, so collectors first see Loading.
        loadFamilyInvitation()
    }

    private fun navigateToSuccess() {
        // The context is read from the holder at each navigation, not cached.
        successFlowInteractor.onSuccessScreenOpened(contextInteractor.context, SuccessFlowScreen.FAMILY_INVITATION)
    }

    private fun loadFamilyInvitation() {
        viewModelScope.launch {
            // A null result means there is no invitation to show, so the else branch sends the
            // user directly to the success screen.
            val familyInvitationContent = getFamilyInvitationContentInteractor.getFamilyInvitation()
            if (familyInvitationContent != null) {
                val context = contextInteractor.context
                // The cache is written before Content is published, so callbacks triggered by the
                // new state find it filled.
                familyInvitation = familyInvitationContent
                mutableContentState.value = InvitationState.Content(
                    webPageUrl = familyInvitationContent.webPageUrl,
                    webPageHeaders = familyInvitationContent.webPageHeaders,
                    skipButtonText = familyInvitationContent.skipButtonText,
                )
                // The shown event is logged once per successful load, right after the state is
                // set.
                familyInvitationAnalytics.onInvitationShown(
                    purchaseSessionId = context.purchaseSessionId.toString(),
                    webPageUrl = familyInvitationContent.webPageUrl,
                    skipButtonText = familyInvitationContent.skipButtonText,
                )
            } else {
                navigateToSuccess()
            }
        }
    }

    /**
     * The same 15-second value is sent with the ready diagnostic in onContentReady.
     */
    val timeoutMillis: Long
        get() = TIMEOUT_MILLIS

    fun onSuccessClicked() {
        navigateToSuccess()
    }

    fun onInvitationSent() {
        familyInvitation?.let { familyInvitationContent ->
            val context = contextInteractor.context
            familyInvitationAnalytics.onInvitationSent(
                purchaseSessionId = context.purchaseSessionId.toString(),
                webPageUrl = familyInvitationContent.webPageUrl,
                skipButtonText = familyInvitationContent.skipButtonText,
            )
        }
        // Navigation happens even when no content was loaded and nothing was logged.
        navigateToSuccess()
    }

    fun onShareCanceled() {
        familyInvitation?.let { familyInvitationContent ->
            val context = contextInteractor.context
            familyInvitationAnalytics.onShareCanceled(
                purchaseSessionId = context.purchaseSessionId.toString(),
                webPageUrl = familyInvitationContent.webPageUrl,
                skipButtonText = familyInvitationContent.skipButtonText,
            )
        }
        navigateToSuccess()
    }

    fun onInvitationDeclined(reason: String) {
        familyInvitation?.let { familyInvitationContent ->
            val context = contextInteractor.context
            familyInvitationAnalytics.onInvitationDeclined(
                purchaseSessionId = context.purchaseSessionId.toString(),
                webPageUrl = familyInvitationContent.webPageUrl,
                skipButtonText = familyInvitationContent.skipButtonText,
                reason = reason,
            )
        }
        navigateToSuccess()
    }

    /**
     * Only logs the dismissal. Unlike the other end-of-flow callbacks, it does not open the
     * success screen.
     */
    fun onInvitationDismissed() {
        familyInvitation?.let { familyInvitationContent ->
            val context = contextInteractor.context
            familyInvitationAnalytics.onInvitationDismissed(
                purchaseSessionId = context.purchaseSessionId.toString(),
                webPageUrl = familyInvitationContent.webPageUrl,
                skipButtonText = familyInvitationContent.skipButtonText,
            )
        }
    }

    fun sendShareInvite(title: String?, text: String, mimeType: String) {
        viewModelScope.launch {
            // The event is emitted before analytics. Because emit can suspend until collectors
            // receive it, the share-sent log may wait for delivery.
            mutableShareInviteEvents.emit(ShareInviteModel.ShareInvite(title, text, mimeType))
            familyInvitation?.let { familyInvitationContent ->
                val context = contextInteractor.context
                familyInvitationAnalytics.onShareInviteSent(
                    purchaseSessionId = context.purchaseSessionId.toString(),
                    webPageUrl = familyInvitationContent.webPageUrl,
                    skipButtonText = familyInvitationContent.skipButtonText,
                )
            }
        }
    }

    /**
     * Logs a timed "ready" event with the page URL and the 15 s timeout, then navigates.
     */
    fun onContentReady() {
        familyInvitation?.let { familyInvitationContent ->
            familyInvitationDiagnostic.trackTimedEvent(
                url = familyInvitationContent.webPageUrl,
                timeoutMillis = TIMEOUT_MILLIS,
                readyState = "ready",
            )
        }
        navigateToSuccess()
    }

    /**
     * Forwards any event without needing loaded content.
     */
    fun logEvent(eventName: String, eventValue: String) {
        familyInvitationAnalytics.trackUserEvent(eventName = eventName, eventValue = eventValue)
    }

    fun reportError(rawMessage: String) {
        // Errors reported before content loads are silently dropped.
        familyInvitation?.let { familyInvitationContent ->
            familyInvitationDiagnostic.trackStringEvent(url = familyInvitationContent.webPageUrl, rawMessage = rawMessage)
        }
    }

    private companion object {
        /**
         * Example: 15 seconds converts to 15000 milliseconds.
         */
        val TIMEOUT_MILLIS: Long = TimeUnit.SECONDS.toMillis(15)
    }
}
