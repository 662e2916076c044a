/*
 * Shows a dialog announcing an automatic sign-in and returns RESULT_OK with the launching intent
 * however the screen closes. onCreate reads AutoLoginProperties for the theme and message, and
 * takes the account uid separately from the extras. It then looks the account up, fills the
 * inherited text and image views and starts an avatar load when allowed. onDestroy cancels the
 * pending load.
 */
package com.yandex.passport.internal.ui

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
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
import com.yandex.passport.internal.properties.AutoLoginProperties
import com.yandex.passport.internal.report.diary.DiaryRecorder2
import com.yandex.passport.internal.ui.base.BaseAutologinActivity
import com.yandex.passport.internal.uid.PassportUidBundles
import com.yandex.passport.legacy.UiUtil
import com.yandex.passport.legacy.async.CancellationToken

class AutoLoginActivity : BaseAutologinActivity() {
    private var imageSubscription: CancellationToken? = null
    private lateinit var properties: AutoLoginProperties
    private lateinit var eventReporter: EventReporter
    override fun onDismiss() {
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Every close path goes through here, including failed setup and a missing account. So the
     * caller always receives RESULT_OK with the original intent.
     */
    override fun finish() {
        setResult(Activity.RESULT_OK, intent)
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            properties = AutoLoginProperties.fromBundle(intent.extras!!)
        } catch (e: Exception) {
            // Defaults keep passportTheme, which reads the lateinit properties, usable during base
            // setup before the screen closes.
            properties = AutoLoginProperties.createDefault()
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
        val diaryRecorder = globalComponent.diaryRecorder
        diaryRecorder.record(DiaryRecorder2.Event.AutoLoginEvent, intent.extras!!, null)
        eventReporter = globalComponent.eventReporter
        // The uid comes from its own extras entry via PassportUidBundles, not from the properties.
        val passportUid = PassportUidBundles.requirePassportUid(intent.extras!!)
        // Reported once per launch and skipped when recreated from saved state.
        if (savedInstanceState == null) {
            eventReporter.reportAutoLoginShown()
        }
        val account = accountsRetriever.retrieve().getByUid(passportUid.toUid())
        if (account == null) {
            finish()
            return
        }
        val plainLogin = account.getPlainLogin()
        // Uses the plain login when non-empty, else the public login. For example, an empty plain
        // login puts the public login in the message.
        val title = if (TextUtils.isEmpty(plainLogin)) account.getPublicLogin() else plainLogin
        textMessage.text = getString(AppResources.string.passport_autologin_text, title)
        textEmail.text = account.getDisplayLogin()
        UiUtil.setTextOrHide(textSubMessage, properties.message)
        val avatarUrl = account.getAvatarUrl()
        // The avatar is fetched only for a valid URL on an account without a password. Failures
        // are only logged, and the placeholder set below stays.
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
    }

    override fun onDestroy() {
        // Cancels the avatar load so its callback cannot set a bitmap on a destroyed activity.
        if (imageSubscription != null) {
            imageSubscription!!.cancel()
        }
        super.onDestroy()
    }

    override val passportTheme: PassportTheme
        get() = properties.theme
}
