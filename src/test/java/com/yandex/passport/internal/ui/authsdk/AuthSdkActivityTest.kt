/*
 * Starts the consent screen with a client id and a single scope while no account is on the device,
 * then polls the main looper until the screen starts an activity for a result. That activity must
 * be the global sign-in router, requested with code 400. The process component is reset and
 * Passport initialized before the screen is built.
 */
package com.yandex.passport.internal.ui.authsdk

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.api.Passport
import com.yandex.passport.internal.di.PassportProcessComponents
import com.yandex.passport.internal.ui.router.GlobalRouterActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity

@RunWith(RobolectricTestRunner::class)
class AuthSdkActivityTest {

    @Test
    fun `a consent request with no account on the device opens the sign-in`() {
        PassportProcessComponents::class.java.getDeclaredField("component")
            .apply { isAccessible = true }
            .set(null, null)
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        Passport.initialize(context) {}
        // The client id and scopes are passed under the extra keys the screen reads from its
        // intent.
        val intent = Intent(context, AuthSdkActivity::class.java)
            .putExtra("com.yandex.auth.CLIENT_ID", "client")
            .putStringArrayListExtra("com.yandex.auth.SCOPES", arrayListOf("login:info"))

        val activity = Robolectric.buildActivity(AuthSdkActivity::class.java, intent).setup().get()
        // The controller's states run off the main thread; the sign-in request comes back to it.
        var started: ShadowActivity.IntentForResult? = null
        // Polls up to 100 times with 50 ms pauses, about five seconds at most, stopping at the
        // first started-for-result intent.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            started = shadowOf(activity).nextStartedActivityForResult
            if (started != null) break
            Thread.sleep(50)
        }

        assertEquals(GlobalRouterActivity::class.java.name, started?.intent?.component?.className)
        assertEquals(400, started?.requestCode)
    }
}
