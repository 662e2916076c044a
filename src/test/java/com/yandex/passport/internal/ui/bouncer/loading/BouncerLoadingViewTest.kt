/*
 * Creates a BouncerLoadingView in an activity with a PassportPropertiesImpl made only of nulls,
 * empty collections and false flags. It then checks the root view: it has a background, its first
 * child is the view's own progress, and that progress starts fully transparent.
 */
package com.yandex.passport.internal.ui.bouncer.loading

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.yandex.passport.internal.network.UrlOverride
import com.yandex.passport.internal.properties.PassportPropertiesImpl
import com.yandex.passport.internal.properties.ProgressPropertiesImpl
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The bouncer's full-screen loading view: its own faded-out progress sits in a layout with the main background. */
@RunWith(RobolectricTestRunner::class)
class BouncerLoadingViewTest {

    @Test
    fun layoutHoldsOwnProgressOverMainBackground() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Every field is given explicitly as null, empty or false, so the view is built with no
        // app-specific settings.
        val properties = PassportPropertiesImpl(
            credentialsMap = emptyMap(), masterCredentialsMap = emptyMap(), applicationPackageName = null,
            applicationVersion = null, applicationVersionCode = null, applicationClid = null, deviceGeoLocation = null,
            deviceGeoLocations = emptyList(), productLocation = emptyList(), okHttpClientBuilder = OkHttpClient.Builder(),
            legalRulesUrl = null, legalConfidentialUrl = null, pushTokenProvider = null,
            pushTokenProviders = emptyList(), isAccountSharingEnabled = null, defaultLoginProperties = null,
            loggingDelegate = null, assertionDelegate = null, preferredLocale = null, urlOverride = UrlOverride(emptyMap()),
            locationsUrlOverride = emptyMap(), twoFactorOtpProvider = null, origin = null, isSaveOnlyLocal = false,
            isSupportWebAuthN = false, isWhiteLabel = false, additionalMetricParams = emptyMap(),
            vpnBlockerAdditionalParams = emptyMap(),
        )
        val view = BouncerLoadingView(activity, ProgressPropertiesImpl(), properties)
        // The cast throws unless the root is a ViewGroup.
        val root = view.getRoot() as ViewGroup

        assertNotNull(root.background)
        // assertSame checks identity: the view returned by getProgress is the very child at index
        // 0.
        assertSame(view.getProgress(), root.getChildAt(0))
        // An alpha of 0 leaves the progress in the layout but invisible when the view is created.
        assertEquals(0f, view.getProgress().alpha)
    }
}
