/*
 * Builds a CommonParamsProvider from properties that carry twelve host metric params, then checks
 * the order and the cap of the params it adds to every report, both before and after the session
 * params are cleared.
 */
package com.yandex.passport.internal.report

import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.internal.LocaleInfo
import com.yandex.passport.internal.helper.JsonFieldHelper
import com.yandex.passport.internal.network.UrlOverride
import com.yandex.passport.internal.properties.PassportPropertiesImpl
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CommonParamsProviderTest {

    @Test
    fun `every report carries the sdk version, the app name, the session id and at most ten host params`() {
        // Every field but additionalMetricParams is empty, null or off; that map holds host_1 to
        // host_12 with values v1 to v12, which is two entries more than the provider passes on.
        val properties = PassportPropertiesImpl(
            credentialsMap = emptyMap(),
            masterCredentialsMap = emptyMap(),
            applicationPackageName = null,
            applicationVersion = null,
            applicationVersionCode = null,
            applicationClid = null,
            deviceGeoLocation = null,
            deviceGeoLocations = emptyList(),
            productLocation = emptyList(),
            okHttpClientBuilder = OkHttpClient.Builder(),
            legalRulesUrl = null,
            legalConfidentialUrl = null,
            pushTokenProvider = null,
            pushTokenProviders = emptyList(),
            isAccountSharingEnabled = null,
            defaultLoginProperties = null,
            loggingDelegate = null,
            assertionDelegate = null,
            preferredLocale = null,
            urlOverride = UrlOverride(emptyMap()),
            locationsUrlOverride = emptyMap(),
            twoFactorOtpProvider = null,
            origin = null,
            isSaveOnlyLocal = false,
            isSupportWebAuthN = false,
            isWhiteLabel = false,
            additionalMetricParams = (1..12).associate { "host_$it" to "v$it" },
            vpnBlockerAdditionalParams = emptyMap(),
        )
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val provider = CommonParamsProvider(LocaleInfo(context, JsonFieldHelper(properties)), properties)
        provider.setPaySessionId("pay-1")

        // Name and value pairs are compared in order: am_version, app_name and pay_session_id come
        // first, then the host params.
        val params = provider.buildParams().map { it.name to it.value }

        assertEquals("am_version", params[0].first)
        assertEquals("app_name", params[1].first)
        assertEquals("pay_session_id" to "pay-1", params[2])
        // Only host_1 to host_10 come back, in map order, so the provider keeps the first ten host
        // entries and drops host_11 and host_12.
        assertEquals((1..10).map { "host_$it" to "v$it" }, params.drop(3))

        provider.clearSessionParams()
        // Clearing removes pay_session_id, so the count drops by one: 2 fixed params plus 10 host
        // params make 12, against 13 before.
        assertEquals(12, provider.buildParams().size)
    }
}
