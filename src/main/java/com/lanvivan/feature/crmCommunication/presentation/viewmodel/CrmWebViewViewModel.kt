/*
 * Drives a WebView screen for a CRM communication. startLoad asks PassportAuthorizer for an
 * authorized form of the communication URL and publishes it through a StateFlow of State for the
 * UI to observe. WebView callbacks feed back into this class: page errors replace the state with
 * an error, and clearError resets it. shouldOverrideUrlLoading sends the configured close URLs to
 * the parent CrmCommunicationViewModel and passes other non-redirect links to BrowserOpener.
 * Close-button clicks are also delegated to that parent.
 */
package com.lanvivan.feature.crmCommunication.presentation.viewmodel

import android.content.Context
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import androidx.lifecycle.viewModelScope
import app.browser.BrowserOpener
import app.platform.launchSafe
import app.ui.error.RefreshAction
import com.lanvivan.architecture.viewmodel.BaseViewModel
import com.lanvivan.core.account.passport.PassportAuthorizer
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.webvew.WebViewCommunication
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel(assistedFactory = CrmWebViewViewModel.Factory::class)
class CrmWebViewViewModel @AssistedInject constructor(
    @Assisted private val communication: WebViewCommunication,
    @Assisted private val crmViewModel: CrmCommunicationViewModel,
    private val passportWrapper: PassportAuthorizer,
) : BaseViewModel("CrmWebViewViewModel"), RefreshAction {

    @AssistedFactory
    interface Factory {

        fun create(
            communication: WebViewCommunication,
            crmViewModel: CrmCommunicationViewModel,
        ): CrmWebViewViewModel
    }

    /**
     * The default State has isLoading = true and no url, so the screen reports loading before
     * startLoad finishes.
     */
    private val _state = MutableStateFlow(State())
    val state = _state.asStateFlow()

    /**
     * Kept so that openCustomTab can ignore new requests while an earlier open is still running.
     */
    private var loadJob: Job? = null

    fun startLoad() {
        viewModelScope.launchSafe(
            action = {
                _state.update { it.copy(isLoading = true) }

                val url = passportWrapper.getAuthorizationUrl(communication.url)
                _state.update { it.copy(isLoading = false, url = url) }
            },
            onFailure = ::onStartLoadError
        )
    }

    override fun onRefresh() {
        startLoad()
    }

    fun onClose() {
        crmViewModel.onCloseButtonClicked(communication.crmActionCloseButton)
    }

    fun onReceivedError(request: WebResourceRequest, error: WebResourceError) {
        val e = IllegalStateException(
            "Failed loading url. code = ${error.errorCode}, description = ${error.description}, url = ${request.url}"
        )
        e.logError("onFailedLoadingPage():")
        // The whole state is replaced and url becomes null, so a later clearError leaves this
        // error in place; startLoad (for example via onRefresh) fetches a url again.
        _state.value = State(error = e, isLoading = false)
    }

    fun clearError() {
        // Only when a url exists is the state reset to a non-loading State without error; that new
        // State also has url = null. Otherwise the state is kept unchanged.
        _state.update {
            if (it.url != null) {
                State(isLoading = false)
            } else {
                it
            }
        }
    }

    fun shouldOverrideUrlLoading(
        request: WebResourceRequest,
        context: Context,
    ): Boolean {
        val requestUrl = request.url.toString()

        val rejectAction = communication.rejectAction
        val successAction = communication.successAction

        // For example, if the request URL equals rejectCloseString and rejectAction is set, the
        // parent handles the action and returning true stops the WebView from loading it. If the
        // action is null, control falls through to the redirect check below.
        when (requestUrl) {
            communication.rejectCloseString -> {
                if (rejectAction != null) {
                    crmViewModel.onWebViewActionClicked(rejectAction)
                    return true
                }
            }

            communication.successCloseString -> {
                if (successAction != null) {
                    crmViewModel.onWebViewActionClicked(successAction)
                    return true
                }
            }
        }

        // Returning false lets the WebView follow redirects itself. Any other navigation is
        // cancelled by returning true and opened through openCustomTab instead.
        if (request.isRedirect) {
            return false
        }

        openCustomTab(requestUrl, context)
        return true
    }

    private fun openCustomTab(url: String, context: Context) {
        // If an earlier open job is still active, the request is dropped, so repeated taps start
        // only one open.
        if (loadJob?.isActive == true) return

        loadJob = viewModelScope.launchSafe(
            action = {
                val urlWithAuthentication = if (isCommunicationOrigin(url)) {
                    runCatching {
                        passportWrapper.getAuthorizationUrl(url)
                    }.onFailure { if (it is CancellationException) throw it }.getOrNull()
                } else {
                    null
                }

                BrowserOpener.openUrl(
                    context = context,
                    url = urlWithAuthentication ?: url
                )
            },
            onFailure = ::onOpenCustomTabError
        )
    }

    private fun isCommunicationOrigin(url: String): Boolean {
        val target = runCatching { Uri.parse(url) }.getOrNull() ?: return false
        val origin = runCatching { Uri.parse(communication.url) }.getOrNull() ?: return false
        val targetHost = target.host ?: return false
        return targetHost.equals(origin.host, ignoreCase = true) &&
            target.scheme.equals(origin.scheme, ignoreCase = true)
    }

    /**
     * Like the other error handlers, this replaces the whole state, so the url obtained earlier is
     * dropped.
     */
    private fun onStartLoadError(e: Throwable) {
        e.logError("startLoad():")
        _state.value = State(error = e, isLoading = false)
    }

    private fun onOpenCustomTabError(e: Throwable) {
        e.logError("openCustomTab():")
        _state.value = State(error = e, isLoading = false)
    }

    /**
     * The UI reads error, isLoading and url from this snapshot. Every error path writes a fresh
     * instance instead of copying the old one.
     */
    data class State(
        val error: Throwable? = null,
        val isLoading: Boolean = true,
        val url: String? = null,
    )

    companion object
}
