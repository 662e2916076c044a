package com.yandex.passport.internal.ui.domik.extaction

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.yandex.passport.R
import com.yandex.passport.internal.account.EnvironmentMapper
import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.di.PassportProcessGlobalComponent
import com.yandex.passport.internal.entities.Cookie
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.base.DomikBaseFragment
import com.yandex.passport.internal.ui.webview.WebViewActivity
import com.yandex.passport.internal.ui.webview.webcases.WebCaseType

/**
 * The screen for an action the back-end requires outside the app: it opens the track's page in the
 * web view (the external-action case), and the cookie the page ends with signs the user in.
 */
internal class ExternalActionFragment : DomikBaseFragment<AuthByCookieViewModel, AuthTrack>() {

    override fun createViewModel(component: PassportProcessGlobalComponent): AuthByCookieViewModel =
        getComponent().newAuthByCookieViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Opened once: a recreated screen waits for the page's result instead.
        if (savedInstanceState == null) {
            openExternalAction()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.passport_fragment_domik_progress, container, false)

    private fun openExternalAction() {
        val authTrack = track as AuthTrack
        val environment = authTrack.getEnvironment()
        val frontend = getComponent().getClientChooser().getFrontend(environment)
        val returnUrl = frontend.getReturnUrl().toString()
        // The front-end's sign-in page for the track; it ends on the return url.
        val url = Uri.parse(frontend.buildAuthUrl(returnUrl, returnUrl)).buildUpon()
            .appendQueryParameter("track_id", authTrack.getTrackId())
            .build()
        val data = Bundle().apply { putString("web-view-url", url.toString()) }
        val intent = WebViewActivity.createIntent(
            EnvironmentMapper.toPassportEnvironmentImpl(environment),
            requireContext(),
            authTrack.getProperties().theme,
            WebCaseType.WEB_EXTERNAL_ACTION,
            data,
        )
        startActivityForResult(intent, REQUEST_EXTERNAL_ACTION)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != REQUEST_EXTERNAL_ACTION) {
            super.onActivityResult(requestCode, resultCode, data)
            return
        }
        if (resultCode == Activity.RESULT_OK && data != null) {
            (viewModel as AuthByCookieViewModel).loginWithCookie(track as AuthTrack, Cookie.fromIntent(data))
        } else {
            // The page was left: back to the screen that asked for the action.
            parentFragmentManager.popBackStack()
        }
    }

    override fun handlesError(errorCode: String): Boolean = false

    override fun getScreen(): DomikStatefulReporter.Screen = DomikStatefulReporter.Screen.EXTERNAL_ACTION

    companion object {
        const val FRAGMENT_TAG = "ExternalActionFragment.FRAGMENT_TAG"
        private const val REQUEST_EXTERNAL_ACTION = 1506

        @JvmStatic
        fun newInstance(authTrack: AuthTrack): ExternalActionFragment =
            DomikBaseFragment.newInstance(authTrack) { ExternalActionFragment() } as ExternalActionFragment
    }
}
