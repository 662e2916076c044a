/*
 * Starts a PropertiesStateHolder with device geo ru, product location kz and one VPN blocker
 * parameter. It builds an UpdateableProperties with only a URL override and device geo by, and
 * sends it through a Parcel with writeParcelable and readParcelable. It then applies the update
 * and checks the URL-override flow and the locations flow.
 */
package com.yandex.passport.internal.properties

import android.os.Parcel
import com.yandex.passport.internal.network.UrlOverride
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A properties update sent through a parcel changes only the fields it carries. */
@RunWith(RobolectricTestRunner::class)
class PropertiesStateHolderTest {

    @Test
    fun parcelledUpdateChangesOnlyItsFields() {
        val holder = PropertiesStateHolder(
            PassportPropertiesImpl(
                credentialsMap = emptyMap(), masterCredentialsMap = emptyMap(), applicationPackageName = null,
                applicationVersion = null, applicationVersionCode = null, applicationClid = null, deviceGeoLocation = null,
                deviceGeoLocations = listOf("ru"), productLocation = listOf("kz"), okHttpClientBuilder = OkHttpClient.Builder(),
                legalRulesUrl = null, legalConfidentialUrl = null, pushTokenProvider = null, pushTokenProviders = emptyList(),
                isAccountSharingEnabled = null, defaultLoginProperties = null, loggingDelegate = null, assertionDelegate = null,
                preferredLocale = null, urlOverride = UrlOverride(emptyMap()), locationsUrlOverride = emptyMap(),
                twoFactorOtpProvider = null, origin = null, isSaveOnlyLocal = false, isSupportWebAuthN = false,
                isWhiteLabel = false, additionalMetricParams = emptyMap(), vpnBlockerAdditionalParams = mapOf("a" to "1"),
            )
        )
        // Only these two fields are given. Everything else in the update is left unset and must
        // not touch the holder.
        val update = UpdateableProperties(
            urlOverride = UrlOverride(mapOf("backend" to "http://localhost:8081")),
            deviceGeoLocations = listOf("by"),
        )
        val parcel = Parcel.obtain()
        // Flags 0. The read below starts only after rewinding to position 0.
        parcel.writeParcelable(update, 0)
        parcel.setDataPosition(0)
        val received = parcel.readParcelable<UpdateableProperties>(javaClass.classLoader)!!
        // The parcel is recycled after the read. It is not in a finally block here.
        parcel.recycle()

        holder.updateProperties(received)

        // The URL override now holds exactly the one entry from the update.
        assertEquals(mapOf("backend" to "http://localhost:8081"), holder.urlOverrideFlow.value.urls)
        // Locations combine product location kz and VPN parameters kept from the original with
        // device geo by from the update.
        assertEquals(Locations(listOf("kz"), listOf("by"), mapOf("a" to "1")), holder.locationsFlow.value)
    }
}
