/*
 * Builds a ProgressView2 from a properties object whose fields are nearly all empty or null, with
 * isWhiteLabel set. Its progress properties have a custom 40 by 50 size and a red background. The
 * test then inspects the layout: a vertical LinearLayout root painted with the background color,
 * whose first child is the progress view. The checks tie each configured value to where it lands,
 * with the color on the root and the size's second number on the progress view's height.
 */
package com.yandex.passport.internal.ui.common

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import com.yandex.passport.api.ProgressBackground
import com.yandex.passport.api.ProgressSize
import com.yandex.passport.common.ui.view.CommonSpinnerView
import com.yandex.passport.internal.properties.PassportPropertiesImpl
import com.yandex.passport.internal.properties.ProgressPropertiesImpl
import com.yandex.passport.internal.network.UrlOverride
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProgressView2Test {

    @Test
    fun customBackgroundAndSizeReachTheCenteredProgress() {
        // The activity is only created with get(), not set up, because the view is built from it
        // directly without being shown.
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        // isWhiteLabel is the one flag among these properties that the assertions depend on,
        // through the spinner type checked below.
        val view = ProgressView2(
            activity,
            PassportPropertiesImpl(
                credentialsMap = emptyMap(), masterCredentialsMap = emptyMap(), applicationPackageName = null,
                applicationVersion = null, applicationVersionCode = null, applicationClid = null, deviceGeoLocation = null,
                deviceGeoLocations = emptyList(), productLocation = emptyList(), okHttpClientBuilder = OkHttpClient.Builder(),
                legalRulesUrl = null, legalConfidentialUrl = null, pushTokenProvider = null,
                pushTokenProviders = emptyList(), isAccountSharingEnabled = null, defaultLoginProperties = null,
                loggingDelegate = null, assertionDelegate = null, preferredLocale = null, urlOverride = UrlOverride(emptyMap()),
                locationsUrlOverride = emptyMap(), twoFactorOtpProvider = null, origin = null, isSaveOnlyLocal = false,
                isSupportWebAuthN = false, isWhiteLabel = true, additionalMetricParams = emptyMap(),
                vpnBlockerAdditionalParams = emptyMap(),
            ),
            ProgressPropertiesImpl(size = ProgressSize.Custom(40, 50), background = ProgressBackground.Custom(Color.RED)),
        )

        val root = view.root
        assertEquals(LinearLayout.VERTICAL, root.orientation)
        // The cast assumes the background is a ColorDrawable. Any other drawable type throws
        // ClassCastException rather than giving a value mismatch.
        assertEquals(Color.RED, (root.background as ColorDrawable).color)
        // assertSame checks identity: the progress property must be the very view placed first in
        // the root.
        assertSame(view.progress, root.getChildAt(0))
        // A white-label host gets the plain spinner, without the brand logo around it.
        assertTrue(view.progress is CommonSpinnerView)
        // Only a Lottie animation takes the configured width; the height always comes from the size.
        assertEquals(WRAP_CONTENT, view.progress.layoutParams.width)
        // With ProgressSize.Custom(40, 50), the 40 never reaches the spinner and the 50 becomes
        // its height.
        assertEquals(50, view.progress.layoutParams.height)
    }
}
