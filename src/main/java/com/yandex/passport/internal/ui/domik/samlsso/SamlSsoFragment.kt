/*
 * Runs SAML single sign-on in two steps. The view model's authUrlEvent asks this screen to start
 * an activity for result. That result goes back to the view model, which then posts a
 * SamlSsoResult. On success the screen loads the returned page in its web view and reports each
 * finished page to the view model; on failure it posts an error.
 */
package com.yandex.passport.internal.ui.domik.samlsso

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import com.yandex.passport.R
import com.yandex.passport.api.exception.GenericPassportException
import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.di.PassportProcessGlobalComponent
import com.yandex.passport.internal.ui.base.IntentRequest
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.base.DomikBaseFragment

/**
 * The SAML SSO screen: it sends the user to the organisation's sign-in page in the browser, then
 * loads the sign-in page of the returned track in its own web view; the view model signs in with
 * the cookies of that page once it has loaded. A failure ends the sign-in with an error.
 */
internal class SamlSsoFragment : DomikBaseFragment<SamlSsoViewModel, AuthTrack>() {

    /**
     * A typed view of the base class's viewModel.
     */
    private val samlViewModel: SamlSsoViewModel
        get() = viewModel as SamlSsoViewModel

    /**
     * Nullable and cleared in onDestroyView, so the fragment holds no view once its view is gone.
     */
    private var webView: WebView? = null

    override fun createViewModel(component: PassportProcessGlobalComponent): SamlSsoViewModel =
        getComponent().newSamlSsoViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observed with the fragment as owner because this runs in onCreate, before any view
        // exists. Each request starts an activity with its own request code.
        samlViewModel.authUrlEvent.observe(this) { request: IntentRequest ->
            startActivityForResult(request.createIntent(requireContext()), request.requestCode)
        }
        samlViewModel.resultEvent.observe(this) { result: SamlSsoResult -> onResult(result) }
        // The browser is opened once: a recreated screen waits for its result instead.
        if (savedInstanceState == null) {
            // A missing auth_url argument becomes an empty string.
            samlViewModel.startAuth(requireContext(), requireArguments().getString(KEY_AUTH_URL).orEmpty())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.passport_fragment_saml_sso_auth, container, false)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pageView = view.findViewById<WebView>(R.id.web_view)!!
        // Scripts and DOM storage are switched on before any page is loaded into this view.
        pageView.getSettings().setJavaScriptEnabled(true)
        pageView.getSettings().setDomStorageEnabled(true)
        webView = pageView
    }

    override fun onDestroyView() {
        webView = null
        super.onDestroyView()
    }

    private fun onResult(result: SamlSsoResult) {
        when (result) {
            is SamlSsoResult.Success -> {
                val pageUrl = result.passportAuthUri.toString()
                // The client is attached only on success. The view model then compares each
                // finished url against pageUrl.
                webView?.webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView, url: String) {
                        samlViewModel.onPageFinished(url, pageUrl)
                    }
                }
                webView?.loadUrl(pageUrl)
            }
            is SamlSsoResult.Failure -> viewModel2.postUnknownError(GenericPassportException(result.reason))
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The result is passed to the view model after the base class has seen it.
        super.onActivityResult(requestCode, resultCode, data)
        samlViewModel.onActivityResult(requestCode, resultCode, data)
    }

    override fun handlesError(errorCode: String): Boolean = false

    /**
     * NONE: this screen has no entry of its own in the stateful reporter.
     */
    override fun getScreen(): DomikStatefulReporter.Screen = DomikStatefulReporter.Screen.NONE

    companion object {
        private const val KEY_AUTH_URL = "auth_url"

        @JvmStatic
        fun newInstance(authTrack: AuthTrack, authUrl: String?): SamlSsoFragment =
            (DomikBaseFragment.newInstance(authTrack) { SamlSsoFragment() } as SamlSsoFragment).also {
                // The auth url is added to the arguments bundle that newInstance already filled
                // with the track.
                it.requireArguments().putString(KEY_AUTH_URL, authUrl)
            }
    }
}
