/*
 * Signs a user in on a TV in two steps: it opens a web view for the AUTH_ON_TV case, then
 * exchanges the cookie it returns for an account through AuthInWebViewViewModel. onWebViewResult
 * either calls authByCookie or posts an error. The view model's account and error events then come
 * back through onAccountReceived or handleError, which set the hosting activity's result and
 * finish it. The cookie is kept both in a field and in the fragment arguments so a retry or a
 * recreated fragment can reuse it. isTvSession decides between finishing with an error result and
 * showing a retry dialog.
 */
package com.yandex.passport.internal.ui.tv

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.activity.result.ActivityResult
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.yandex.passport.R
import com.yandex.passport.api.LoginResult2
import com.yandex.passport.api.PassportLoginAction
import com.yandex.passport.api.toActivityResult
import com.yandex.passport.internal.LoginError
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.account.toPassportAccount
import com.yandex.passport.internal.account.toPassportUidImpl
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.di.PassportProcessComponents
import com.yandex.passport.internal.entities.Cookie
import com.yandex.passport.internal.properties.AuthByQrProperties
import com.yandex.passport.internal.ui.ActivityUtils
import dialogs.AlertDialogBuilder
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.webview.WebViewActivity
import com.yandex.passport.internal.ui.webview.webcases.AuthOnTvCase
import com.yandex.passport.internal.ui.webview.webcases.WebCaseType
import com.yandex.passport.legacy.UiUtil
import activityresult.IntentPassthroughContract

/**
 * Plan of fragment's work:
 *
 * 1. start WebViewActivity for result (through IntentPassthroughContract and this callback) with the AUTH_ON_TV web case and origin
 * 2. if success - getting the cookie from the result intent and putting it in the arguments bundle
 * 3. call viewModel.authByCookie with this cookie
 */
internal class QrOnTvFragment : Fragment() {

    private lateinit var viewModel: AuthInWebViewViewModel
    private lateinit var eventReporter: EventReporter
    /**
     * This comes from isFinishWithoutDialogOnError. When true, errors end the activity instead of
     * opening a dialog.
     */
    private var isTvSession = false

    /**
     * Holds whichever spinner onCreateView chose. It is cleared in onDestroyView so the fragment
     * does not keep the view after it is gone.
     */
    private var indicatorView: View? = null
    private var cookie: Cookie? = null
    /**
     * Set by the retry button so that onDialogDismissed skips cancelling once after a retry.
     */
    private var isRetryPending = false
    /**
     * Registered in a field initializer because AndroidX requires activity-result launchers to be
     * registered before the fragment reaches the started state.
     */
    private val authResultLauncher = registerForActivityResult(IntentPassthroughContract()) {
        onWebViewResult(it)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Null on a first start. It is present when an earlier web view success wrote the cookie
        // into the arguments, so a recreated fragment gets it back.
        cookie = Cookie.fromBundleOrNull(requireArguments())

        val properties = AuthByQrProperties.fromBundle(requireArguments())
        isTvSession = properties.isFinishWithoutDialogOnError

        val component = PassportProcessComponents.getPassportProcessGlobalComponent()

        viewModel = component.authInWebViewViewModel
        eventReporter = component.eventReporter

        // The web view is launched only on first creation. After recreation the launcher delivers
        // the pending result instead of starting a second web view.
        if (savedInstanceState == null) {
            startWebViewAuth(properties)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.passport_fragment_qr_on_tv, container, false)
        val properties = AuthByQrProperties.fromBundle(requireArguments())

        val root = view.findViewById<FrameLayout>(R.id.container)!!
        // The Lottie view is the default indicator. The progress bar replaces it only when no
        // Lottie resource is configured.
        var activeIndicatorView: View = view.findViewById<LottieAnimationView>(R.id.lottie)!!.apply {
            visibility = View.GONE
            properties.lottieSpinnerResId?.let {
                setAnimation(it)
            }
        }
        view.findViewById<ProgressBar>(R.id.progress)!!.apply {
            visibility = View.GONE
            // The background is applied to the container no matter which indicator is chosen.
            properties.backgroundResId?.let {
                root.background = ContextCompat.getDrawable(requireContext(), it)
            }
            if (properties.lottieSpinnerResId == null) {
                UiUtil.setProgressTint(requireContext(), this, R.color.passport_progress_bar)
                activeIndicatorView = this
            }
        }

        indicatorView = activeIndicatorView

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.accountLiveData.observe(viewLifecycleOwner) {
            onAccountReceived(it)
        }
        viewModel.errorEvent.observe(viewLifecycleOwner) {
            onErrorReceived(it)
        }
    }

    override fun onDestroyView() {
        indicatorView = null
        super.onDestroyView()
    }

    override fun onPause() {
        viewModel.accountLiveData.removeObservers(this)
        viewModel.errorEvent.removeObservers(this)
        (indicatorView as? LottieAnimationView)?.run {
            clearAnimation()
            cancelAnimation()
        }
        indicatorView?.visibility = View.GONE
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        (indicatorView as? LottieAnimationView)?.playAnimation()
        indicatorView?.visibility = View.VISIBLE
    }

    /**
     * Used for user cancellation, including the fake.user.cancelled code that onWebViewResult
     * posts for a cancelled web view.
     */
    private fun cancelAndFinish() {
        requireActivity().run {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    private fun finishWithAccount(account: ModernAccount) {
        val loginResult = LoginResult2.LoggedIn(
            uid = account.uid.toPassportUidImpl(),
            passportAccount = account.toPassportAccount(),
            loginAction = PassportLoginAction.QR_ON_TV,
            null,
        )
        ActivityUtils.finishWithResult(requireActivity(), loginResult.toActivityResult())
    }

    private fun finishWithError(error: EventError) {
        // Maps the error code to a string resource and wraps the text in a LoginError bundle for
        // the caller.
        val errorMessage = viewModel.exceptionToErrorCodeMapper.getMessageResId(error.errorCode)
        val intent = Intent().apply {
            putExtras(LoginError.create(getString(errorMessage)).toBundle())
        }
        requireActivity().run {
            // This is the same result code 5 that onWebViewResult forwards from the web view, so
            // callers get one code for both failure paths.
            setResult(5, intent)
            finish()
        }
    }

    private fun onAccountReceived(account: ModernAccount) {
        eventReporter.reportLoginSuccess(account)
        eventReporter.reportUidLoggedIn(account.uid)
        finishWithAccount(account)
    }

    private fun onErrorReceived(error: EventError) {
        handleError(error)
    }

    private fun handleError(eventError: EventError) {
        // The cancel code is checked first, so a user cancel never shows the dialog or returns an
        // error result, even in a TV session.
        if (eventError.errorCode == "fake.user.cancelled") {
            cancelAndFinish()
            return
        }
        if (isTvSession) {
            finishWithError(eventError)
        } else {
            showErrorDialog(eventError)
        }
    }

    private fun showErrorDialog(error: EventError) {
        AlertDialogBuilder(requireContext())
            .setMessage(viewModel.exceptionToErrorCodeMapper.getMessageResId(error.errorCode))
            .setPositiveButton(R.string.passport_reg_try_again, ::onRetryClicked)
            .setNegativeButton(R.string.passport_reg_cancel, ::onCancelClicked)
            .setOnDismissListener(::onDialogDismissed)
            .show()
    }

    /**
     * If the web view already produced a cookie, only the exchange is retried. Otherwise the web
     * view is reopened from the original properties.
     */
    private fun onRetryClicked(dialog: DialogInterface, which: Int) {
        isRetryPending = true
        cookie?.let { viewModel.authByCookie(null, it) }
            ?: startWebViewAuth(AuthByQrProperties.fromBundle(requireArguments()))
    }

    private fun onCancelClicked(dialog: DialogInterface, which: Int) {
        cancelAndFinish()
    }

    private fun onDialogDismissed(dialog: DialogInterface) {
        // Without a pending retry, closing the dialog cancels the activity.
        if (isRetryPending) {
            isRetryPending = false
            return
        }
        cancelAndFinish()
    }

    private fun startWebViewAuth(properties: AuthByQrProperties) {
        val intent = WebViewActivity.createIntent(
            properties.environment,
            requireContext(),
            properties.theme,
            WebCaseType.AUTH_ON_TV,
            AuthOnTvCase.createBundle(
                properties.isShowSkipButton,
                properties.isShowSettingsButton,
                properties.isFinishWithoutDialogOnError,
                properties.lottieSpinnerResId,
                properties.backgroundResId,
                properties.skipBackButton,
                properties.origin
            )
        )
        authResultLauncher.launch(intent)
    }

    /**
     * Each result code takes its own path. OK with extras yields a cookie and starts the exchange.
     * OK without extras becomes an "unknown error" event. CANCELED becomes the fake.user.cancelled
     * event, so handleError cancels. Code 4 is passed straight to the activity result. Code 5 is
     * forwarded with its data only in a TV session. Any other code is ignored.
     */
    private fun onWebViewResult(result: ActivityResult) {
        val data = result.data
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                if (data != null && data.extras != null) {
                    val newCookie = Cookie.fromIntent(data)
                    // restorable arguments for fragment
                    checkNotNull(arguments).putAll(newCookie.toBundle())
                    // The field serves onRetryClicked in this instance, while the copy in the
                    // arguments serves a recreated fragment.
                    cookie = newCookie
                    eventReporter.reportWebViewCookieReceived()
                    viewModel.authByCookie(null, newCookie)
                } else {
                    eventReporter.reportWebViewError()
                    // Posted through the view model's event so it reaches handleError just like a
                    // failed exchange.
                    viewModel.errorEvent.postValue(
                        EventError("unknown error", Exception("no cookie has returned from webview"))
                    )
                }
            }
            Activity.RESULT_CANCELED -> {
                eventReporter.reportWebViewCancelled()
                viewModel.errorEvent.postValue(EventError("fake.user.cancelled"))
            }
            4 -> {
                eventReporter.reportWebViewCancelled()
                requireActivity().run {
                    setResult(4)
                    finish()
                }
            }
            5 -> {
                // Outside a TV session this code leaves the fragment open.
                if (isTvSession) {
                    eventReporter.reportWebViewError()
                    requireActivity().run {
                        setResult(5, data)
                        finish()
                    }
                }
            }
        }
    }

    companion object {

        /**
         * The class's canonical name, which the activity uses as the fragment transaction tag.
         */
        private val TAG = QrOnTvFragment::class.java.canonicalName!!

        fun getTag() = TAG

        /**
         * The arguments start as the properties bundle. onWebViewResult later adds the cookie to
         * the same bundle.
         */
        fun newInstance(properties: AuthByQrProperties): QrOnTvFragment {
            return QrOnTvFragment().apply {
                arguments = properties.toBundle()
            }
        }
    }
}
