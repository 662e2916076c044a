/*
 * Holds the shared Passport settings used for SDK setup, login and logout. The environment comes
 * from a test flag, and the theme comes from the app preference. Both are read again on every call
 * rather than cached, so each new properties object reflects the current state. initialize gives
 * the SDK credentials for both environments and an HTTP client builder whose traffic summaries go
 * to the app debug log.
 */
package com.lanvivan.core.account.passport

import android.content.Context
import auth.SessionStorageProvider
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.storage.preferences.base.Preferences
import com.lanvivan.core.test.TestHacks
import com.yandex.passport.api.AccountFilter
import com.yandex.passport.api.AccountSdkProperties
import com.yandex.passport.api.KPassportEnvironment
import com.yandex.passport.api.LoginProperties2
import com.yandex.passport.api.Passport
import com.yandex.passport.api.PassportAccountType
import com.yandex.passport.api.PassportCredentials
import com.yandex.passport.api.PassportLogoutProperties
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.internal.entities.Filter
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.properties.PassportLogoutPropertiesImpl
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

object PassportConfig {

    fun initialize(applicationContext: Context) {
        Passport.initialize(applicationContext) {
            configurePassport(this)
        }
    }

    fun isTesting(): Boolean {
        return currentEnvironment() == KPassportEnvironment.TESTING
    }

    /**
     * Testing only when the non-production endpoint flag is set; in every other case production is
     * used.
     */
    fun currentEnvironment() = if (TestHacks.isNonProdEndpoint) {
        KPassportEnvironment.TESTING
    } else {
        KPassportEnvironment.PRODUCTION
    }

    /**
     * The when is used as an expression without else, so every AppTheme value must be mapped;
     * adding a new value breaks compilation here until it is handled.
     */
    fun currentTheme(): PassportTheme {
        return when (Preferences.applicationTheme) {
            Preferences.AppTheme.SYSTEM -> PassportTheme.FOLLOW_SYSTEM
            Preferences.AppTheme.LIGHT -> PassportTheme.LIGHT
            Preferences.AppTheme.DARK -> PassportTheme.DARK
        }
    }

    /**
     * Sets only the theme and the account filter; no uid is set, so the user chooses the account,
     * unlike PassportAuthManager.authorize.
     */
    fun createLoginProperties(isChildish: Boolean): LoginProperties2 =
        LoginProperties.from(
            LoginProperties.Builder()
                .copyFrom(null)
                .apply {
                    theme = currentTheme()
                    filter = createFilter(isChildish)
                },
        )

    /**
     * The uid is read from this context's session storage at build time, so logout targets
     * whichever account that storage holds at the time of the call; on-device logout is allowed.
     */
    fun createLogoutProperties(context: Context): PassportLogoutProperties {
        return PassportLogoutPropertiesImpl.fromProperties(
            PassportLogoutPropertiesImpl.Builder()
                .copyFrom(null)
                .apply {
                    theme = currentTheme()
                    uid = SessionStorageProvider.storageFor(context).requireUid()
                    canLogoutOnDevice = true
                },
        )
    }

    /**
     * Production and testing credentials are both registered in configurePassport, so whichever
     * environment a filter picks at runtime has matching credentials.
     */
    private val productionCredentials: PassportCredentials = PassportCredentials.from(
        "3B2+GoScsc6DC8bthyTZ/y+JuhHir0kj376OCybxkRJBWG8oQOE1Nq+FYSeJ2SyK",
        "ihjnStTDtpuEWMe6hyTcqOUKeiyVZ0qW3vnCaL8MSX2GXZyIzmTn7aiO/liPwRKK",
    )

    private val testingCredentials: PassportCredentials = PassportCredentials.from(
        "jE+2EdGX55iHXMnth3/c+jw02bMymCxlaeTHnI4UBV/7OYJqiwyLHTUGzTc7xC/K",
        "jR6wT9DG5JnSD8O8hyva+5jnSxDGGmBMS94/ukhsa0LNgjGMC2kb3UQpUnKA/7ub",
    )

    /**
     * Hands the SDK an unbuilt OkHttp builder rather than a client, leaving the final build to the
     * SDK.
     */
    private fun configurePassport(builder: AccountSdkProperties.AccountSdkPropertiesBuilder) {
        builder.withCredentials(KPassportEnvironment.PRODUCTION, productionCredentials)
        builder.withCredentials(KPassportEnvironment.TESTING, testingCredentials)
        builder.setHttpClient(createHttpClientBuilder())
    }

    /**
     * The BASIC level logs only the request and response lines, with no headers or bodies.
     */
    private fun createHttpClientBuilder(): OkHttpClient.Builder {
        return OkHttpClient.Builder()
            .addInterceptor(HttpLoggingInterceptor(PassportHttpLogger()).setLevel(HttpLoggingInterceptor.Level.BASIC))
    }

    private fun createFilter(isChildish: Boolean): AccountFilter =
        Filter.Builder().copyFrom(null)
            .apply {
                setEnvironment(currentEnvironment())
                if (isChildish) {
                    setAccountTypes(PassportAccountType.CHILDISH)
                }
            }
            .build()

    /**
     * Sends each OkHttp log line to the app logger at debug level under a fixed tag; the message
     * is passed as a lambda.
     */
    private class PassportHttpLogger : HttpLoggingInterceptor.Logger {
        override fun log(message: String) {
            Logger.debug(tag = "PassportUtils") { message }
        }
    }
}
