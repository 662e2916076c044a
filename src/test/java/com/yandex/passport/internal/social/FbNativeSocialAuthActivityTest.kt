/*
 * Checks that the native social sign-in activity, opened by the intent NativeSocialHelper builds
 * for the Facebook configuration, starts the Facebook SDK's own login activity for a result. The
 * SDK's app id and client token, and both activities registered with the shadow package manager,
 * are set up before the activity is built.
 */
package com.yandex.passport.internal.social

import android.app.Application
import android.content.ComponentName
import androidx.test.core.app.ApplicationProvider
import com.facebook.FacebookActivity
import com.facebook.FacebookSdk
import com.yandex.passport.api.PassportSocialConfiguration
import com.yandex.passport.internal.SocialConfiguration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FbNativeSocialAuthActivityTest {

    /** In a host that carries it (and the SDK's app id and client token), the Facebook sign-in opens the SDK's login screen. */
    @Test
    fun aHostCarryingTheScreenStartsTheFacebookLogin() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // The SDK reads both the app id and the client token when it starts its login, so both are
        // set before the activity is created.
        FacebookSdk.setApplicationId("1234567890")
        FacebookSdk.setClientToken("client-token")
        // Registers both activities with the shadow package manager so intents naming them resolve
        // in the test process.
        shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, FbNativeSocialAuthActivity::class.java))
        shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, FacebookActivity::class.java))
        val configuration = SocialConfiguration.createConfiguration(PassportSocialConfiguration.SOCIAL_FACEBOOK)

        // The double-bang fails the test if the helper returns no intent for this configuration.
        val intent = NativeSocialHelper.createIntent(context, configuration, null)!!
        val activity = Robolectric.buildActivity(FbNativeSocialAuthActivity::class.java, intent).setup().get()

        // Takes the first activity the sign-in screen started for a result, which must be the
        // SDK's login screen.
        val login = shadowOf(activity).nextStartedActivityForResult
        assertEquals(FacebookActivity::class.java.name, login.intent.component?.className)
    }
}
