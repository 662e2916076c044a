/*
 * Turns each public passport request into an Android Intent, mostly by converting the public
 * parameter object into an internal properties type and passing it to a GlobalRouterActivity
 * factory method. Every builder except createGetAccountIntent follows one pattern around the
 * shared commonImpl listener: onFinish is called first, then the intent is built, and a
 * RuntimeException thrown while converting or building is passed to onFailure and rethrown so the
 * caller still receives it. Each method builds its intent from the context argument it receives.
 */
package com.yandex.passport.internal.impl

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.yandex.passport.api.AccountRequestProperties
import com.yandex.passport.api.ExtrasProgressParams
import com.yandex.passport.api.FilteredUidParams
import com.yandex.passport.api.KPassportEnvironment
import com.yandex.passport.api.LoginProperties2
import com.yandex.passport.api.MessageProperties
import com.yandex.passport.api.PassportEmptyProperties
import com.yandex.passport.api.PassportFlags
import com.yandex.passport.api.PassportIntentFactory
import com.yandex.passport.api.PassportLogoutProperties
import com.yandex.passport.api.PassportUid
import com.yandex.passport.api.SocialAuthParams
import com.yandex.passport.api.AccountInfoParams
import com.yandex.passport.api.ThemedProgressParams
import com.yandex.passport.api.ThemedUidProgressParams
import com.yandex.passport.api.UidThemeParams
import com.yandex.passport.api.toImpl
import com.yandex.passport.internal.entities.Filter
import com.yandex.passport.internal.properties.BindPhoneProperties
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.properties.PassportDeleteAccountPropertiesImpl
import com.yandex.passport.internal.properties.toAccountNotAuthorizedProperties
import com.yandex.passport.internal.properties.toAuthByQrProperties
import com.yandex.passport.internal.properties.toLoginProperties
import com.yandex.passport.internal.properties.toPassportDeleteAccountProperties
import com.yandex.passport.internal.properties.toPassportLogoutProperties
import com.yandex.passport.internal.properties.toPassportUserMenuProperties
import com.yandex.passport.internal.properties.toSetCurrentAccountProperties
import com.yandex.passport.internal.properties.toSetCurrentAccountPropertiesAlt
import com.yandex.passport.internal.properties.toSocialApplicationBindProperties
import com.yandex.passport.internal.properties.toSocialBindProperties
import com.yandex.passport.internal.properties.toTurboAppAuthProperties
import com.yandex.passport.internal.properties.toWebAmProperties
import com.yandex.passport.internal.ui.AccountNotAuthorizedActivity
import com.yandex.passport.internal.ui.router.GlobalRouterActivity

/**
 * Implementation of PassportIntentFactory.
 */
internal class IntentFactoryImpl(
    private val context: Context,
    val commonImpl: CompletionListener
) : PassportIntentFactory {

    /**
     * Converts the public LoginProperties2 into internal LoginProperties and routes it with the
     * "Login" tag and operationFromUi = false.
     */
    override fun createLoginIntent(context: Context, loginProperties: LoginProperties2): Intent {
        // onFinish sits outside the try, so it fires before any conversion runs; if the build then
        // throws, the listener gets onFinish followed by onFailure.
        commonImpl.onFinish()
        try {
            return GlobalRouterActivity.createIntent(context, loginProperties.toLoginProperties(), operationFromUi = false, "Login")
        } catch (e: RuntimeException) {
            commonImpl.onFailure(e)
            throw e
        }
    }

    override fun createLogoutIntent(
        context: Context,
        logoutProperties: PassportLogoutProperties
    ): Intent {
        commonImpl.onFinish()
        try {
            return GlobalRouterActivity.createLogoutIntent(context, logoutProperties.toPassportLogoutProperties())
        } catch (e: RuntimeException) {
            commonImpl.onFailure(e)
            throw e
        }
    }

    /**
     * Overload for a bare uid: the uid, converted with toImpl, is the only value given to
     * PassportDeleteAccountPropertiesImpl.
     */
    override fun createDeleteAccountIntent(context: Context, uid: PassportUid): Intent {
        commonImpl.onFinish()
        try {
            return GlobalRouterActivity.createDeleteAccountIntent(
                context,
                PassportDeleteAccountPropertiesImpl(uid.toImpl())
            )
        } catch (e: RuntimeException) {
            commonImpl.onFailure(e)
            throw e
        }
    }

    /**
     * Overload taking full request properties, which are converted as a whole instead of being
     * built from a uid.
     */
    override fun createDeleteAccountIntent(
        context: Context,
        passportDeleteAccountProperties: AccountRequestProperties
    ): Intent {
        commonImpl.onFinish()
        try {
            return GlobalRouterActivity.createDeleteAccountIntent(context, passportDeleteAccountProperties.toPassportDeleteAccountProperties())
        } catch (e: RuntimeException) {
            commonImpl.onFailure(e)
            throw e
        }
    }

    /**
     * There is no dedicated router method for phone binding: it goes through the generic login
     * intent, with bindPhoneProperties set on a LoginProperties and the "BindPhone" tag.
     */
    override fun createBindPhoneIntent(context: Context, properties: UidThemeParams): Intent {
        commonImpl.onFinish()
        try {
            return GlobalRouterActivity.createIntent(
                context,
                LoginProperties(
                    filter = Filter.create { environment = KPassportEnvironment.fromIntValue(properties.uid.environment); accountFilter = properties.filter },
                    theme = properties.theme,
                    bindPhoneProperties = BindPhoneProperties.from(properties),
                    webAmProperties = properties.webAmProperties?.toWebAmProperties(),
                    extraHeaders = properties.headers,
                ),
                operationFromUi = false,
                "BindPhone"
            )
        } catch (e: RuntimeException) {
            commonImpl.onFailure(e)
            throw e
        }
    }

    override fun createSocialBindIntent(context: Context, properties: SocialAuthParams): Intent {
        commonImpl.onFinish()
        try {
            return GlobalRouterActivity.createSocialBindIntent(context, properties.toSocialBindProperties())
        } catch (e: RuntimeException) {
            commonImpl.onFailure(e)
            throw e
        }
    }

    /**
     * No listener callback is made here, so neither onFinish nor onFailure is reported before the
     * exception.
     */
    override fun createGetAccountIntent(
        context: Context,
        passportGetAccountProperties: PassportEmptyProperties
    ): Intent {
        // Always fails with a NullPointerException.
        throw NullPointerException()
    }

    override fun createSocialApplicationBindIntent(
        context: Context,
        properties: FilteredUidParams
    ): Intent {
        commonImpl.onFinish()
        try {
            return GlobalRouterActivity.createSocialApplicationBindIntent(context, properties.toSocialApplicationBindProperties())
        } catch (e: RuntimeException) {
            commonImpl.onFailure(e)
            throw e
        }
    }

    override fun createTurboAppAuthIntent(context: Context, properties: AccountInfoParams): Intent {
        commonImpl.onFinish()
        try {
            return GlobalRouterActivity.createTurboAppAuthIntent(context, properties.toTurboAppAuthProperties())
        } catch (e: RuntimeException) {
            commonImpl.onFailure(e)
            throw e
        }
    }

    /**
     * Two overloads build the same set-current-account intent from different parameter types:
     * ThemedProgressParams goes through toSetCurrentAccountProperties, ThemedUidProgressParams
     * through toSetCurrentAccountPropertiesAlt.
     */
    override fun createSetCurrentAccountIntent(context: Context, properties: ThemedProgressParams): Intent {
        commonImpl.onFinish()
        try {
            return GlobalRouterActivity.createSetCurrentAccountIntent(context, properties.toSetCurrentAccountProperties())
        } catch (e: RuntimeException) {
            commonImpl.onFailure(e)
            throw e
        }
    }

    override fun createUserMenuIntent(
        context: Context,
        passportUserMenuProperties: ExtrasProgressParams
    ): Intent {
        commonImpl.onFinish()
        try {
            return GlobalRouterActivity.createUserMenuIntent(
                context,
                passportUserMenuProperties.toPassportUserMenuProperties()
            )
        } catch (e: RuntimeException) {
            commonImpl.onFailure(e)
            throw e
        }
    }

    /**
     * Same router call as the other overload; only the conversion function differs.
     */
    override fun createSetCurrentAccountIntent(
        context: Context,
        properties: ThemedUidProgressParams
    ): Intent {
        commonImpl.onFinish()
        try {
            return GlobalRouterActivity.createSetCurrentAccountIntent(context, properties.toSetCurrentAccountPropertiesAlt())
        } catch (e: RuntimeException) {
            commonImpl.onFailure(e)
            throw e
        }
    }

    /**
     * The flags object is converted to QR-auth properties first, and operationFromUi = false is
     * passed as in the login builder.
     */
    override fun createAuthByQrIntent(context: Context, properties: PassportFlags): Intent {
        commonImpl.onFinish()
        try {
            return GlobalRouterActivity.createAuthByQrIntent(context, properties.toAuthByQrProperties(), operationFromUi = false)
        } catch (e: RuntimeException) {
            commonImpl.onFailure(e)
            throw e
        }
    }

    /**
     * The uri is handed to the router unchanged, with no properties conversion.
     */
    override fun createUriIntent(context: Context, uri: Uri): Intent {
        commonImpl.onFinish()
        try {
            return GlobalRouterActivity.createUriIntent(context, uri)
        } catch (e: RuntimeException) {
            commonImpl.onFailure(e)
            throw e
        }
    }

    /**
     * The only builder that targets an activity directly instead of GlobalRouterActivity; the
     * converted properties are serialized with toBundle and attached as extras.
     */
    override fun createAccountNotAuthorizedIntent(context: Context, properties: MessageProperties): Intent {
        commonImpl.onFinish()
        try {
            return Intent(context, AccountNotAuthorizedActivity::class.java).apply {
                putExtras(properties.toAccountNotAuthorizedProperties().toBundle())
            }
        } catch (e: RuntimeException) {
            commonImpl.onFailure(e)
            throw e
        }
    }
}
