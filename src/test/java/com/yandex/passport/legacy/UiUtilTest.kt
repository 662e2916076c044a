/*
 * Checks two text helpers of UiUtil under Robolectric. bindEulaText needs the process component,
 * initialized first, for its stateful reporter. It writes a spanned legal sentence into the view,
 * with one link per title. highlightFirstCharacter is checked with a null name.
 */
package com.yandex.passport.legacy

import android.text.Spanned
import android.text.TextPaint
import android.text.style.URLSpan
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.di.PassportProcessComponents
import com.yandex.passport.internal.network.UrlOverride
import com.yandex.passport.internal.properties.PassportPropertiesImpl
import com.yandex.passport.internal.util.LinkClickMovementMethod
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import okhttp3.OkHttpClient
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UiUtilTest {

    @Test
    fun `the legal text links each title to its page (the host's terms URL normalized), without underline`() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        PassportProcessComponents.initialize(context)
        val component = PassportProcessComponents.getPassportProcessGlobalComponent()
        val view = TextView(context)

        // Only legalRulesUrl is set, in upper case and with no path, to show how it gets
        // normalized; legalConfidentialUrl stays null.
        val properties = PassportPropertiesImpl(
            credentialsMap = emptyMap(), masterCredentialsMap = emptyMap(), applicationPackageName = null,
            applicationVersion = null, applicationVersionCode = null, applicationClid = null, deviceGeoLocation = null,
            deviceGeoLocations = emptyList(), productLocation = emptyList(), okHttpClientBuilder = OkHttpClient.Builder(),
            legalRulesUrl = "HTTPS://Terms.Example", legalConfidentialUrl = null, pushTokenProvider = null,
            pushTokenProviders = emptyList(), isAccountSharingEnabled = null, defaultLoginProperties = null,
            loggingDelegate = null, assertionDelegate = null, preferredLocale = null, urlOverride = UrlOverride(emptyMap()),
            locationsUrlOverride = emptyMap(), twoFactorOtpProvider = null, origin = null, isSaveOnlyLocal = false,
            isSupportWebAuthN = false, isWhiteLabel = false, additionalMetricParams = emptyMap(),
            vpnBlockerAdditionalParams = emptyMap(),
        )

        UiUtil.bindEulaText(component.statefulReporter, properties, view, PassportTheme.LIGHT)

        val text = view.text as Spanned
        assertEquals("By continuing, you accept the Terms of Use and the Privacy Policy.", text.toString())
        // The spans are sorted by start so the list follows the sentence order and pairs each link
        // with its title.
        val links = text.getSpans(0, text.length, URLSpan::class.java).sortedBy { text.getSpanStart(it) }
        assertEquals(
            listOf(
                "Terms of Use" to "https://terms.example/",
                "Privacy Policy" to "https://accounts.example/legal/privacy/",
            ),
            links.map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() to it.url },
        )
        // Underlining starts on, so a false afterwards can only come from the span's
        // updateDrawState.
        val paint = TextPaint().apply { isUnderlineText = true }
        links[0].updateDrawState(paint)
        assertFalse(paint.isUnderlineText)
        // bindEulaText also sets the view's movement method to LinkClickMovementMethod.
        assertTrue(view.movementMethod is LinkClickMovementMethod)
    }

    @Test
    fun nullNameGetsNoHighlight() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()

        // A null name gives empty text with no span of any kind, since Any matches every span
        // type.
        val text = UiUtil.highlightFirstCharacter(context, null)

        assertEquals("", text.toString())
        assertEquals(0, text.getSpans(0, text.length, Any::class.java).size)
    }
}
