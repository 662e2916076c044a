/*
 * Drives a contacts screen shown as a web page. On creation it fetches the contacts content,
 * publishes it through a state flow and records a view event; if nothing comes back, it moves the
 * success flow on at once. The loaded content is kept in currentContent so that later handlers can
 * reuse its URL and skip button text. Each user action logs an analytics event built from that
 * content and the session id, and most actions then call openContacts. Until loading finishes,
 * currentContent is null and the handlers skip their analytics.
 */
package content

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.yandex.plus.pay.ui.feature.tarifficator.mobile.internal.domain.success.SuccessFlowScreen
import contacts.ContactsAnalyticsInteractor
import app.analytics.ContactsContent
import contacts.ContactsInteractor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import paycontext.ContextInteractor
import successflow.SuccessFlowInteractor

internal class ContactsViewModel(
    private val contextInteractor: ContextInteractor,
    private val getContactsContentInteractor: ContactsInteractor,
    private val successFlowInteractor: SuccessFlowInteractor,
    private val collectingContactsAnalytics: ContactsAnalyticsInteractor
) : ViewModel() {

    /**
     * Starts as Loading and changes only once, to Content, when the fetch returns non-null
     * content. A null result never leaves Loading here.
     */
    private val _content = MutableStateFlow<ContentState>(ContentState.Loading)
    val content: StateFlow<ContentState> = _content
    /**
     * Stays null if obtain returned null or has not finished yet, which makes every handler skip
     * its analytics call.
     */
    private var currentContent: ContactsContent? = null

    init {
        loadContent()
    }

    // Leaves the contacts step of the success flow
    private fun openContacts() {
        val context = contextInteractor.getContext()
        successFlowInteractor.openSuccess(
            context,
            SuccessFlowScreen.CONTACTS
        )
    }

    private fun loadContent() {
        viewModelScope.launch {
            // obtain suspends inside viewModelScope, so the work is cancelled if the view model is
            // cleared before it returns.
            val contentResult = getContactsContentInteractor.obtain()
            if (contentResult != null) {
                val context = contextInteractor.getContext()
                // Stored before the state is emitted, so a click coming from the newly shown page
                // already finds the content set.
                currentContent = contentResult
                // Both timeouts come from the companion object and are the same for every load,
                // 10000 ms each.
                _content.value = ContentState.Content(
                    webPageUrl = contentResult.webPageUrl,
                    startedTimeoutMillis = startedTimeoutMillis,
                    loadedTimeoutMillis = loadedTimeoutMillis,
                    skipButtonText = contentResult.skipButtonText
                )
                collectingContactsAnalytics.contactsViewed(
                    context.sessionId.toString(),
                    url = contentResult.webPageUrl,
                    skipButtonText = contentResult.skipButtonText
                )
            } else {
                // With no content to show, the flow moves on directly and no view event is logged.
                openContacts()
            }
        }
    }

    fun onClose() {
        openContacts()
    }

    fun onContinueClick() {
        currentContent?.let {
            val context = contextInteractor.getContext()
            collectingContactsAnalytics.saveClick(
                context.sessionId.toString(),
                url = it.webPageUrl,
                skipButtonText = it.skipButtonText
            )
        }

        openContacts()
    }

    fun onSkipClick() {
        currentContent?.let {
            val context = contextInteractor.getContext()
            collectingContactsAnalytics.skipClick(
                context.sessionId.toString(),
                url = it.webPageUrl,
                skipButtonText = it.skipButtonText
            )
        }
        openContacts()
    }

    fun onCloseClick() {
        openContacts()
    }

    /**
     * Unlike the other events, the failure event carries only the reason, with no session id, URL
     * or button text. It is still sent only after content has loaded.
     */
    fun onFailure(reason: String) {
        currentContent?.let {
            collectingContactsAnalytics.failure(
                reason
            )
        }
        openContacts()
    }

    /**
     * Only logs the error and stays on the screen, unlike onFailure, which also calls
     * openContacts.
     */
    fun onErrorWithReason(reason: String) {
        currentContent?.let {
            val context = contextInteractor.getContext()
            collectingContactsAnalytics.onErrorWithReason(
                context.sessionId.toString(),
                url = it.webPageUrl,
                skipButtonText = it.skipButtonText,
                reason = reason
            )
        }
    }

    /**
     * Info taps are logged, but the user stays on the screen.
     */
    fun onInfoClick() {
        currentContent?.let {
            val context = contextInteractor.getContext()
            collectingContactsAnalytics.infoTap(
                context.sessionId.toString(),
                url = it.webPageUrl,
                skipButtonText = it.skipButtonText
            )
        }
    }

    fun onCompleteClick() {
        currentContent?.let {
            val context = contextInteractor.getContext()
            collectingContactsAnalytics.finishClick(
                context.sessionId.toString(),
                url = it.webPageUrl,
                skipButtonText = it.skipButtonText
            )
        }

        openContacts()
    }

    private companion object {
        /**
         * TimeUnit converts 10 seconds to 10000 ms; the same conversion is used for both timeouts.
         */
        val startedTimeoutMillis = TimeUnit.SECONDS.toMillis(10)
        val loadedTimeoutMillis = TimeUnit.SECONDS.toMillis(10)
    }
}
