/*
 * Switches the Sloth content area between a progress view, the WebView and error layouts, and
 * backs the WebViewScreen calls made by the web view side. setState is the normal path: it drops
 * repeated states, drops WebView requests while loading is set, and reports every transition it
 * makes. The error screens change the layout and the recorded state directly, without reporting.
 * One back button in the error view is reconfigured for each screen. Cancel and close call the
 * stored retryCallback, and the error buttons call the callback passed with them.
 */
package com.yandex.passport.sloth.ui

import android.view.View
import android.webkit.WebView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.views.ViewStyler
import com.yandex.passport.sloth.SlothMetricaEvent
import com.yandex.passport.sloth.ui.string.SlothString
import com.yandex.passport.sloth.ui.string.StringRepository
import com.yandex.passport.sloth.ui.string.bind
import com.yandex.passport.sloth.ui.webview.WebViewScreen
import javax.inject.Inject

internal class WebViewStatePresenter @Inject constructor(
    val ui: SlothUi2,
    private val stringRepository: StringRepository,
    private val reporter: SlothMetricaForwarder,
) : WebViewScreen {

    /**
     * Starts at WebViewState, so a first setState(WebViewState) does nothing and reports nothing.
     */
    private var currentState: ContentState = ContentState.WebViewState
    /**
     * Set only through setLoading; while true, setState ignores WebViewState but still accepts the
     * other states.
     */
    private var webViewSuppressed: Boolean = false

    /**
     * Read at click time by the cancel and close buttons; if it is null, those clicks do nothing.
     */
    var retryCallback: (() -> Unit)? = null
        private set

    sealed class ContentState {
        object ProgressState : ContentState()
        object WebViewState : ContentState()
        object ConnectionErrorState : ContentState()
    }

    private sealed class ButtonState {
        /**
         * The callback is run when the back button is clicked on an error screen.
         */
        class CallbackButtonState(
            val callback: () -> Unit,
            private val dismissible: Boolean
        ) : ButtonState()

        object NoButtonState : ButtonState()
        object CancelButtonState : ButtonState()
        object CloseButtonState : ButtonState()
    }

    /**
     * Short names used as the from and to values of UiStateChangeEvent.
     */
    private fun stateName(state: ContentState): String {
        return when (state) {
            ContentState.ProgressState -> "Progress"
            ContentState.WebViewState -> "WebView"
            ContentState.ConnectionErrorState -> "ConnectionError"
        }
    }

    /**
     * The listener argument is not stored; the call only moves to ProgressState, where the cancel
     * button stays hidden.
     */
    override fun setOnClickListener(cancelBtnCallback: View.OnClickListener) {
        setState(ContentState.ProgressState)
    }

    override fun getWebView(): WebView = ui.webView

    override fun setLoading(loading: Boolean) {
        webViewSuppressed = loading
    }

    /**
     * While loading is set, this call is dropped by setState and the progress or error layout
     * stays visible.
     */
    override fun reload() {
        setState(ContentState.WebViewState)
    }

    fun setRetryCallback(callback: (() -> Unit)?) {
        retryCallback = callback
    }

    /**
     * Example: current WebView and not suppressed, setState(Progress) shows the progress view,
     * reports ("WebView", "Progress") and records Progress; a second setState(Progress) returns at
     * once.
     */
    fun setState(value: ContentState) {
        // While suppressed, requests to show the WebView are ignored
        if (value == currentState || webViewSuppressed && value == ContentState.WebViewState) return
        when (value) {
            ContentState.ProgressState -> showProgress()
            ContentState.WebViewState -> showWebView()
            // ConnectionErrorState changes no views here; showConnectionError applies its own
            // layout after calling setState.
            ContentState.ConnectionErrorState -> Unit
        }
        // Must run before the assignment below, because it reads currentState as the state being
        // left.
        reporter.reportEvent(SlothMetricaEvent.UiStateChangeEvent(stateName(currentState), stateName(value)))

        currentState = value
    }

    /**
     * The layout below is applied on every call, even when setState returned early because the
     * state was already ConnectionErrorState. The spinner and the lost-connection message show
     * together, with a visible cancel button.
     */
    fun showConnectionError() {
        setState(ContentState.ConnectionErrorState)
        ui.webView.isGone = true
        ui.errorView.root.isVisible = true
        ui.errorView.progress.isVisible = true
        ui.errorView.errorImage.isVisible = false
        ui.errorView.errorMessage.isVisible = true
        ui.errorView.errorMessage.bind(stringRepository.getResourceId(SlothString.ERROR_CONNECTION_LOST))
        updateButton(ButtonState.CancelButtonState, visibleCancelButton = true)
    }

    fun showUnexpectedError(dismissible: Boolean, buttonCallback: () -> Unit) {
        showErrorScreen(SlothString.ERROR_UNEXPECTED, ButtonState.CallbackButtonState(buttonCallback, dismissible))
    }

    fun showError404(dismissible: Boolean, buttonCallback: () -> Unit) {
        showErrorScreen(SlothString.ERROR_404, ButtonState.CallbackButtonState(buttonCallback, dismissible))
    }

    fun showBlockedUrl() {
        showErrorScreen(SlothString.BLOCKED_URL, ButtonState.CloseButtonState)
    }

    fun hideCancelButton() {
        updateButton(ButtonState.CancelButtonState, visibleCancelButton = false)
    }

    /**
     * Writes currentState directly, so no UiStateChangeEvent is sent and a later
     * setState(ConnectionErrorState) returns early. Moving to Progress or WebView afterwards still
     * goes through setState and its loading check.
     */
    private fun showErrorScreen(string: SlothString, buttonState: ButtonState) {
        currentState = ContentState.ConnectionErrorState
        ui.webView.isVisible = false
        ui.errorView.root.isVisible = true
        ui.errorView.progress.isVisible = false
        ui.errorView.errorImage.isVisible = true
        ui.errorView.errorImage.setImageResource(R.drawable.passport_sloth_unexpected_error)
        ui.errorView.errorMessage.isVisible = true
        ui.errorView.errorMessage.bind(stringRepository.getResourceId(string))
        // Error screens never show the cancel button; the close or callback button is shown instead.
        updateButton(buttonState, visibleCancelButton = false)
    }

    /**
     * Reuses the error container to show only the spinner, with the cancel button configured but
     * hidden.
     */
    private fun showProgress() {
        ui.webView.isGone = true
        ui.errorView.root.isVisible = true
        ui.errorView.progress.isVisible = true
        ui.errorView.errorImage.isVisible = false
        ui.errorView.errorMessage.isVisible = false
        updateButton(ButtonState.CancelButtonState, visibleCancelButton = false)
    }

    /**
     * Hiding the whole error container also hides its button, whatever state updateButton leaves
     * it in.
     */
    private fun showWebView() {
        ui.webView.isVisible = true
        ui.errorView.root.isVisible = false
        updateButton(ButtonState.CancelButtonState, visibleCancelButton = false)
    }

    /**
     * Each branch sets the button's visibility, its text and its click handler together, so no
     * handler from a previous screen stays attached.
     */
    private fun updateButton(buttonState: ButtonState, visibleCancelButton: Boolean) {
        val btnBack = ui.errorView.buttonBack
        when (buttonState) {
            ButtonState.NoButtonState -> {
                btnBack.isGone = true
                btnBack.text = ""
                btnBack.setOnClickListener(null)
            }
            ButtonState.CancelButtonState -> {
                // Visible only when the caller asks for it; the label and handler are set either
                // way.
                btnBack.isGone = !visibleCancelButton
                ViewStyler.setTextResource(btnBack, android.R.string.cancel)
                ViewStyler.setClickListener(btnBack) {
                    retryCallback?.invoke()
                }
            }
            // Always shown, and it runs the same retryCallback as the cancel button.
            ButtonState.CloseButtonState -> {
                btnBack.isVisible = true
                btnBack.bind(stringRepository.getResourceId(SlothString.CLOSE))
                ViewStyler.setClickListener(btnBack) {
                    retryCallback?.invoke()
                }
            }
            is ButtonState.CallbackButtonState -> {
                // The button is bound to the caller's callback and shown; dismissible is not
                // read here.
                btnBack.isVisible = true
                btnBack.bind(stringRepository.getResourceId(SlothString.BACK_BUTTON))
                ViewStyler.setClickListener(btnBack) { buttonState.callback() }
            }
        }
    }
}
