/*
 * Runs the TV sign-in page inside the web-case screen. The page URL is built on the environment's
 * front-end from the origin and two button flags in the data, with the return URL passed as
 * retpath. When the web view heads to a page that matches that return URL, handleNavigation ends
 * the flow through finishCodeProcessing, which hands the session cookies back. The data bundle
 * comes from createBundle, and both sides share its keys.
 */
package com.yandex.passport.internal.ui.webview.webcases

import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import com.yandex.passport.common.core.Environment
import com.yandex.passport.internal.network.client.ClientEnvironmentConfig
import com.yandex.passport.internal.ui.webview.WebViewActivity

/**
 * Signs a TV in: the front-end's page shows the code to scan with a signed-in phone and goes to the
 * return URL once the phone has confirmed; the session's cookies go back to the caller.
 */
internal class AuthOnTvCase(
    private val environment: Environment,
    private val clientChooser: ClientEnvironmentConfig,
    private val data: Bundle,
) : WebCase() {

    constructor(params: WebCaseParams) : this(params.environment, params.clientChooser, params.data)

    /**
     * Computed on each read from the environment's front-end, so the retpath in url and the match
     * in handleNavigation use the same address.
     */
    override val returnUrl: Uri
        get() = clientChooser.getFrontend(environment).getReturnUrl()

    /**
     * A missing origin is sent as null, and an absent flag reads as false because getBoolean
     * defaults to false.
     */
    override val url: String
        get() = clientChooser.getFrontend(environment).buildFrontendUrl(
            "am/tv-auth",
            "origin" to data.getString(KEY_ORIGIN),
            "show_skip_button" to data.getBoolean(KEY_SHOW_SKIP_BUTTON).toString(),
            "show_settings_button" to data.getBoolean(KEY_SHOW_SETTINGS_BUTTON).toString(),
            "retpath" to returnUrl.toString(),
        )

    override fun handleNavigation(activity: WebViewActivity, currentUri: Uri) {
        if (isUrlMatches(currentUri, returnUrl)) {
            finishCodeProcessing(activity, environment, currentUri)
        }
    }

    companion object {
        /**
         * Keys of the data bundle; createBundle writes all of them, while url reads only the skip,
         * settings and origin keys.
         */
        private const val KEY_SHOW_SKIP_BUTTON = "show-skip-button"
        private const val KEY_SHOW_SETTINGS_BUTTON = "show-settings-button"
        private const val KEY_FINISH_WITHOUT_DIALOG_ON_ERROR = "finish-without-dialog-on-error"
        private const val KEY_LOTTIE_SPINNER_RES_ID = "lottie-spinner-res-id"
        private const val KEY_BACKGROUND_RES_ID = "background-res-id"
        private const val KEY_SKIP_BACK_BUTTON = "skip-back-button"
        private const val KEY_ORIGIN = "origin"

        /** The case's data: the sign-in's options as the QR screen's properties give them. */
        @JvmStatic
        fun createBundle(
            showSkipButton: Boolean,
            showSettingsButton: Boolean,
            finishWithoutDialogOnError: Boolean,
            lottieSpinnerResId: Int?,
            backgroundResId: Int?,
            skipBackButton: Boolean,
            origin: String?,
        ): Bundle = bundleOf(
            KEY_SHOW_SKIP_BUTTON to showSkipButton,
            KEY_SHOW_SETTINGS_BUTTON to showSettingsButton,
            KEY_FINISH_WITHOUT_DIALOG_ON_ERROR to finishWithoutDialogOnError,
            KEY_LOTTIE_SPINNER_RES_ID to lottieSpinnerResId,
            KEY_BACKGROUND_RES_ID to backgroundResId,
            KEY_SKIP_BACK_BUTTON to skipBackButton,
            KEY_ORIGIN to origin,
        )
    }
}
