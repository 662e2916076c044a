/*
 * Shows a dialog saying a stored account must sign in again, then sends the user to the login
 * flow. onCreate reads AccountNotAuthorizedProperties from the extras, finds the account by uid
 * and fills the inherited views. The button or a swipe runs onSwipeDismiss, which starts
 * GlobalRouterActivity under REQUEST_LOGIN. onActivityResult then copies that result onto this
 * activity. onDismiss instead returns RESULT_CANCELED.
 */
package com.yandex.passport.internal.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.yandex.passport.AppResources
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.LoggerAssertions
import com.yandex.passport.common.logger.PassportLogger
import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.internal.account.toUid
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.di.PassportProcessComponents
import com.yandex.passport.internal.di.PassportProcessGlobalComponent
import com.yandex.passport.internal.properties.AccountNotAuthorizedProperties
import com.yandex.passport.internal.report.diary.DiaryRecorder2
import com.yandex.passport.internal.ui.base.BaseAutologinActivity
import com.yandex.passport.internal.ui.router.GlobalRouterActivity
import com.yandex.passport.legacy.UiUtil
import com.yandex.passport.legacy.async.CancellationToken

class AccountNotAuthorizedActivity : BaseAutologinActivity() {
    /**
     * Pending avatar load, cancelled in onDestroy; null when none was started.
     */
    private var imageSubscription: CancellationToken? = null
    private lateinit var properties: AccountNotAuthorizedProperties
    private lateinit var eventReporter: EventReporter
    /**
     * Continues to sign-in by selecting this account's uid. The login hint is displayLogin, or the
     * stored login when that is null. The dialog content is hidden while the router runs.
     */
    override fun onSwipeDismiss(displayLogin: String?) {
        eventReporter.reportContinue()
        dialogContent.visibility = View.GONE
        val properties = properties.loginProperties
            .copy(
                selectedUid = this.properties.uid,
                loginHint = displayLogin ?: this.properties.loginProperties.login
            )
        startActivityForResult(
            GlobalRouterActivity.createIntent(this, properties),
            REQUEST_LOGIN
        )
    }

    override fun onDismiss() {
        eventReporter.reportDismiss()
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the login request is handled here. The router's result code and data become this
        // activity's result, with no transition animation, before the dialog hides.
        if (requestCode == REQUEST_LOGIN) {
            overridePendingTransition(0, 0)
            setResult(resultCode, data)
            hideDialog()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            // Properties are set on both paths before super.onCreate, because passportTheme reads
            // this lateinit field and would throw if it were unset.
            properties = AccountNotAuthorizedProperties.fromBundle(intent.extras!!)
        } catch (e: Exception) {
            // On unreadable extras, fall back to defaults so base setup can run, then close at
            // once.
            properties = AccountNotAuthorizedProperties.createDefault()
            super.onCreate(savedInstanceState)
            finish()
            if (LoggerAssertions.isEnabled) {
                LoggerAssertions.log("", e)
            }
            return
        }
        super.onCreate(savedInstanceState)
        val globalComponent: PassportProcessGlobalComponent = PassportProcessComponents.getPassportProcessGlobalComponent()
        val imageLoadingClient = globalComponent.imageLoadingClient
        val accountsRetriever = globalComponent.accountsRetriever
        eventReporter = globalComponent.eventReporter
        val diaryRecorder = globalComponent.diaryRecorder
        diaryRecorder.record(DiaryRecorder2.Event.AccountNotAuthorizedEvent, intent.extras!!, null)
        // Reports the shown event on first creation only, not on recreation from saved state.
        if (savedInstanceState == null) {
            eventReporter.reportShown()
        }
        val account = accountsRetriever.retrieve().getByUid(properties.uid.toUid())
        if (account == null) {
            finish()
            return
        }
        val plainLogin = account.getPlainLogin()
        // Uses the plain login, or the public login when the plain one is null or empty.
        val title = if (TextUtils.isEmpty(plainLogin)) account.getPublicLogin() else plainLogin
        textMessage.text = getString(AppResources.string.passport_account_not_authorized_title, title)
        textEmail.text = account.getDisplayLogin()
        UiUtil.setTextOrDefault(textSubMessage, properties.message, AppResources.string.passport_account_not_authorized_default_message)
        buttonAction.setText(AppResources.string.passport_account_not_authorized_action)

        val avatarUrl = account.getAvatarUrl()
        // A remote avatar loads only for a valid URL on an account without a password. Load errors
        // are only logged, leaving the placeholder.
        if (avatarUrl != null && UrlUtils.isValidUrl(avatarUrl) && !account.hasPassword()) {
            imageSubscription = imageLoadingClient.loadBitmap(avatarUrl).async()
                .subscribe({ bitmap -> imageAvatar.setImageBitmap(bitmap as Bitmap) }, { error ->
                    if (PassportLogger.isEnabled) {
                        PassportLogger.log(LogLevel.ERROR, null, "Error loading avatar", error as Throwable)
                    }
                })
        }

        imageAvatar.setImageDrawable(
            ResourcesCompat.getDrawable(
                resources,
                AppResources.drawable.passport_ico_user,
                theme
            )
        )
        buttonAction.visibility = View.VISIBLE
        // The display name is passed, so it becomes the login hint instead of the stored login.
        buttonAction.setOnClickListener { onSwipeDismiss(account.getDisplayName()) }
    }

    override fun onDestroy() {
        // Keeps the avatar callback from touching views after destruction.
        if (imageSubscription != null) {
            imageSubscription!!.cancel()
        }
        super.onDestroy()
    }

    override val passportTheme: PassportTheme
        get() = properties.theme

    companion object {
        private const val REQUEST_LOGIN = 1
    }
}
