/*
 * Builds a NetworkRequestConfig from a PropertiesStateHolder, a ClientConfig, a flag resolver with
 * no overrides, resources and a ConfigTemplate. It reads URLs before and after pushing a URL
 * override through the holder. The override is applied after construction and the next getAuthUrl
 * already returns it, so the config reads the holder's current properties on each call.
 * NetworkConfig.buildUrl is checked as another reader of the same config.
 */
package com.yandex.passport.internal.network

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.common.common.AppInfo2
import com.yandex.passport.common.core.Environment
import com.yandex.passport.common.resources.ResourceProvider2
import com.yandex.passport.internal.config.ClientConfig
import com.yandex.passport.internal.config.ConfigStore
import com.yandex.passport.internal.config.template.ConfigTemplate
import com.yandex.passport.internal.flags.ExperimentAwareFlagResolver
import com.yandex.passport.internal.flags.FeatureFlagResolver
import com.yandex.passport.internal.flags.experiments.ExperimentFlags
import com.yandex.passport.internal.flags.experiments.ExperimentsHolder
import com.yandex.passport.internal.flags.experiments.ExperimentsStorage
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.properties.PassportPropertiesImpl
import com.yandex.passport.internal.properties.PropertiesStateHolder
import com.yandex.passport.internal.properties.UpdateableProperties
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Robolectric supplies the context, preferences and resources that the config's parts need.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkRequestConfigTest {

    @Test
    fun `urls are built on the base url unless the host overrides them by name`() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The starting URL override map is empty, so every URL begins from the template's base
        // URL.
        val properties = PassportPropertiesImpl(
            credentialsMap = emptyMap(), masterCredentialsMap = emptyMap(), applicationPackageName = null,
            applicationVersion = null, applicationVersionCode = null, applicationClid = null, deviceGeoLocation = null,
            deviceGeoLocations = emptyList(), productLocation = emptyList(), okHttpClientBuilder = OkHttpClient.Builder(),
            legalRulesUrl = null, legalConfidentialUrl = null, pushTokenProvider = null, pushTokenProviders = emptyList(),
            isAccountSharingEnabled = null, defaultLoginProperties = null, loggingDelegate = null, assertionDelegate = null,
            preferredLocale = null, urlOverride = UrlOverride(emptyMap()), locationsUrlOverride = emptyMap(),
            twoFactorOtpProvider = null, origin = null, isSaveOnlyLocal = false, isSupportWebAuthN = false,
            isWhiteLabel = false, additionalMetricParams = emptyMap(), vpnBlockerAdditionalParams = emptyMap(),
        )
        // Fixed application info: the test package name, version "1" and version code 1.
        val appInfo = object : AppInfo2 {
            override fun getAppId(): String = context.packageName
            override fun getVersionName(): String = "1"
            override fun getVersionCode(): Long = 1L
        }
        // Kept in a variable so the test can update the properties after the config is built.
        val holder = PropertiesStateHolder(properties)
        val urls = NetworkRequestConfig(
            holder,
            ClientConfig(ConfigStore(context), appInfo),
            ExperimentAwareFlagResolver(
                FeatureFlagResolver(),
                ExperimentsHolder(ExperimentsHolder.create(context)),
                ExperimentFlags(context),
                ExperimentsStorage(ExperimentsStorage.getPreferences(context)),
            ),
            ResourceProvider2(context.resources),
            ConfigTemplate(),
        )
        // The expected base for every URL that is not overridden.
        val base = ConfigTemplate.SIGN_IN_BACKEND_BASE_URL

        // TESTING gets the same base as PRODUCTION with this setup.
        assertEquals(base, urls.getPassportUrl(Environment.TESTING))
        // The auth URL is the base plus "/auth". The 3L argument leaves no trace in the result
        // here.
        assertEquals("$base/auth", urls.getAuthUrl(Environment.PRODUCTION, 3L))
        // With a null second argument, NetworkConfig.buildUrl gives the plain base.
        assertEquals(base, NetworkConfig(urls, EnvironmentDataMapper()).buildUrl(Environment.PRODUCTION, null))

        // The override is keyed by the URL's name, "auth", and replaces the whole URL: scheme,
        // host, port and path are all taken as given.
        holder.updateProperties(UpdateableProperties(urlOverride = UrlOverride(mapOf("auth" to "http://127.0.0.1:9090/sign-in"))))
        // The result is the override verbatim, without "/auth" appended.
        assertEquals("http://127.0.0.1:9090/sign-in", urls.getAuthUrl(Environment.PRODUCTION, 3L))
        // The login URL has no entry in the override map, so it still comes from the base. An
        // override reaches only the URL of its own name.
        assertEquals("$base/login", urls.getLoginUrl(Environment.PRODUCTION, "chrome"))
    }
}
