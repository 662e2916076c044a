package com.yandex.passport.api

import android.content.Context
import com.yandex.passport.api.limited.LimitedProperties
import com.yandex.passport.internal.di.PassportProcessComponents
import com.yandex.passport.internal.impl.BaseApiImpl
import java.util.Locale
import okhttp3.OkHttpClient

/**
 * The SDK's entry for the host: the host registers its settings (credentials per environment, the
 * HTTP client) once at start, before any API or UI call reads them.
 */
object Passport {

    @Volatile
    private var properties: AccountSdkProperties? = null

    /**
     * Builds the settings from [configure] and keeps them for the SDK; a later call replaces them.
     * The first call also builds the process component the SDK's screens read.
     */
    @JvmStatic
    fun initialize(
        context: Context,
        configure: AccountSdkProperties.AccountSdkPropertiesBuilder.() -> Unit,
    ) {
        properties = PropertiesBuilder(context.applicationContext.packageName).apply(configure)
        PassportProcessComponents.initialize(context)
    }

    /**
     * The coroutine API for the host; it keeps the accounts signed in through its launchers, so
     * the host builds one per process.
     */
    @JvmStatic
    fun createPassportApi(context: Context): PassportCoroutineApi = BaseApiImpl(context.applicationContext)

    /** The settings registered by [initialize]; fails when the host has not registered any. */
    @JvmStatic
    fun requireProperties(): AccountSdkProperties =
        checkNotNull(properties) { "Passport.initialize must run first" }

    /**
     * The credentials are kept as given (encrypted), keyed by the environment's number; the first
     * registered pair is the one the single-client getters answer.
     */
    private class PropertiesBuilder(
        private val packageName: String,
    ) : AccountSdkProperties.AccountSdkPropertiesBuilder {
        private val credentials = LinkedHashMap<Int, PassportCredentials>()
        private var httpClient: OkHttpClient.Builder? = null

        override fun setHttpClient(httpClient: OkHttpClient.Builder?) {
            this.httpClient = httpClient
        }

        override fun withCredentials(
            identifier: IntValue,
            credentials: PassportCredentials,
        ): AccountSdkProperties.AccountSdkPropertiesBuilder = apply {
            this.credentials[identifier.integer] = credentials
        }

        override fun getApplicationName(): String = packageName
        override fun isTest(): Boolean = false
        override fun isDebugMode(): Boolean = false
        override fun isWhiteLabel(): Boolean = false
        override fun getClientId(): String = credentials.values.firstOrNull()?.encryptedId.orEmpty()
        override fun getClientSecret(): String = credentials.values.firstOrNull()?.encryptedSecret.orEmpty()
        override fun getHttpClientBuilder(): OkHttpClient.Builder? = httpClient
        override fun getTestId(): String? = null
        override fun getTracked(): Boolean? = null
        override fun getOrigin(): String? = null
        override fun getIndents(): Indents? = null
        override fun getTimeout(): Long? = null
        override fun getDeviceId(): String? = null
        override fun getLimited(): LimitedProperties? = null
        override fun getUserAgent(): String? = null
        override fun getRedirects(): List<Any?> = emptyList()
        override fun getScopes(): List<Any?> = emptyList()
        override fun getDomains(): List<Any?> = emptyList()
        override fun getLoginProperties(): LoginProperties2? = null
        override fun getLogger(): PassportLogger? = null
        override fun getMarker(): PassportMarker? = null
        override fun getExtrasOnly(): ExtrasOnly? = null
        override fun getExtras(): Map<Any?, Any?>? = null
        override fun getMetadata(): Map<Any?, Any?>? = null
        override fun getAttributes(): Map<Any?, Any?>? = null
        override fun getHeaders(): Map<Any?, Any?>? = null
        override fun getLocale(): Locale? = null
        override fun getPreferences(): Map<Any?, Any?>? = null
    }
}
