/*
 * Checks where GlobalRouterActivity sends a QR sign-in and a sign-in by login properties, by
 * reading the intents each Robolectric-built screen starts. The QR path is followed one hop
 * further: the AuthInWebViewActivity is built from the router's own intent, and its started intent
 * is checked too. The login-properties path has to pump the main looper until a start appears. In
 * both cases the router hands off with FLAG_ACTIVITY_FORWARD_RESULT and finishes itself.
 */
package com.yandex.passport.internal.ui.router

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.api.Passport
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.api.impl.PassportEnvironmentImpl
import com.yandex.passport.internal.di.PassportProcessComponents
import com.yandex.passport.internal.properties.AccountNotAuthorizedProperties
import com.yandex.passport.internal.properties.AuthByQrProperties
import com.yandex.passport.internal.ui.bouncer.BouncerActivity
import com.yandex.passport.internal.ui.tv.AuthInWebViewActivity
import com.yandex.passport.internal.ui.webview.WebViewActivity
import com.yandex.passport.internal.ui.webview.webcases.WebCaseType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GlobalRouterActivityTest {

    @Test
    fun `the QR sign-in opens the TV screen, which starts the web sign-in`() {
        // set(null, null) works on a static field. It clears the process component so
        // Passport.initialize below runs against an empty slot, not one that an earlier test in
        // the same JVM filled.
        PassportProcessComponents::class.java.getDeclaredField("component")
            .apply { isAccessible = true }
            .set(null, null)
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        Passport.initialize(context) {}
        val properties = AuthByQrProperties(
            PassportTheme.LIGHT, PassportEnvironmentImpl.PRODUCTION, false, false, true, null, null, false, null,
        )

        val router = Robolectric.buildActivity(
            GlobalRouterActivity::class.java, GlobalRouterActivity.createIntent(context, properties),
        ).setup().get()
        // nextStartedActivity pops the oldest intent the router started. setup() has already run
        // create through resume, so the routing step has fired by now.
        val screenIntent = shadowOf(router).nextStartedActivity
        assertEquals(AuthInWebViewActivity::class.java.name, screenIntent.component?.className)
        // With FLAG_ACTIVITY_FORWARD_RESULT the started screen answers the router's caller, so the
        // router can finish at once.
        assertTrue(screenIntent.flags and Intent.FLAG_ACTIVITY_FORWARD_RESULT != 0)
        assertTrue(router.isFinishing)

        // Building the next screen from the captured intent plays the part of the system
        // delivering it, so its extras are exactly what the router put there.
        val screen = Robolectric.buildActivity(AuthInWebViewActivity::class.java, screenIntent).setup().get()
        val web = shadowOf(screen).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component?.className)
        assertEquals(WebCaseType.AUTH_ON_TV.name, web.getStringExtra("web-case"))
    }

    @Test
    fun `the sign-in with login properties is routed to the bouncer`() {
        PassportProcessComponents::class.java.getDeclaredField("component")
            .apply { isAccessible = true }
            .set(null, null)
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        Passport.initialize(context) {}
        val loginProperties = AccountNotAuthorizedProperties.createDefault().loginProperties

        val router = Robolectric.buildActivity(
            GlobalRouterActivity::class.java, GlobalRouterActivity.createIntent(context, loginProperties),
        ).setup().get()
        // The accounts are loaded off the main thread before the route is chosen.
        var screenIntent: Intent? = null
        // Up to 100 rounds of idling and then sleeping 20 ms, about two seconds in all, give the
        // background account load time to post its result back to the main looper.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            screenIntent = shadowOf(router).nextStartedActivity
            if (screenIntent != null) break
            Thread.sleep(20)
        }
        assertEquals(BouncerActivity::class.java.name, screenIntent?.component?.className)
        assertTrue(screenIntent!!.flags and Intent.FLAG_ACTIVITY_FORWARD_RESULT != 0)
        assertTrue(router.isFinishing)
    }
}
