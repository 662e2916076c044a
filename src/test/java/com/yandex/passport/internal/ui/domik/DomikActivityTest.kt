/*
 * Starts DomikActivity from a fresh static component with default not-authorized login properties
 * and checks where it leads. With no external request, the phone-number fragment ends up in the
 * fragment container. With a social request for Google and no native screen, SocialBrowserActivity
 * is started for a result. The second test saves the static component and restores it in finally,
 * while the first leaves its new component in place.
 */
package com.yandex.passport.internal.ui.domik

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.AppResources
import com.yandex.passport.api.Passport
import com.yandex.passport.api.PassportSocialConfiguration
import com.yandex.passport.internal.SocialConfiguration
import com.yandex.passport.internal.di.PassportProcessComponents
import com.yandex.passport.internal.properties.AccountNotAuthorizedProperties
import com.yandex.passport.internal.ui.browser.SocialBrowserActivity
import com.yandex.passport.internal.ui.domik.phone_number.PhoneNumberFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DomikActivityTest {

    @Test
    fun `a sign-in with no account and no login opens the phone registration`() {
        // Reflection clears the static component so the initialize call below builds one for this
        // test. The previous value is not restored here.
        PassportProcessComponents::class.java.getDeclaredField("component")
            .apply { isAccessible = true }
            .set(null, null)
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        Passport.initialize(context) {}
        val loginProperties = AccountNotAuthorizedProperties.createDefault().loginProperties
        // The arguments match the second test except the seventh, the external auth request, which
        // is null here.
        val intent = DomikActivity.createIntent(context, loginProperties, emptyList(), null, false, true, null, false)

        val activity = Robolectric.buildActivity(DomikActivity::class.java, intent).setup().get()
        // Drains posted work so the first screen is committed to the fragment manager before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle()

        val screen = activity.supportFragmentManager.findFragmentById(AppResources.PassportIds.container)
        // The message names the fragment actually found, so a failure shows which screen opened
        // instead.
        assertTrue("shown: $screen", screen is PhoneNumberFragment)
    }

    /** The host build carries no native Google sign-in screen, so the social request goes through the browser. */
    @Test
    fun `a Google sign-in with no native screen opens the browser`() {
        // The process component outlives the test: the later tests get back the one they had.
        val component = PassportProcessComponents::class.java.getDeclaredField("component").apply { isAccessible = true }
        // Saved before clearing so finally can put it back even when an assertion fails.
        val before = component.get(null)
        component.set(null, null)
        try {
            val context = ApplicationProvider.getApplicationContext<android.app.Application>()
            Passport.initialize(context) {}
            val loginProperties = AccountNotAuthorizedProperties.createDefault().loginProperties
            val request = DomikExternalAuthRequest.Social(SocialConfiguration.createConfiguration(PassportSocialConfiguration.SOCIAL_GOOGLE))
            val intent = DomikActivity.createIntent(context, loginProperties, emptyList(), null, false, true, request, false)

            val activity = Robolectric.buildActivity(DomikActivity::class.java, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idle()

            // If nothing was started for a result, the ?. chain yields a null class name, so the
            // assert fails instead of throwing.
            assertEquals(SocialBrowserActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult?.intent?.component?.className)
        } finally {
            component.set(null, before)
        }
    }
}
