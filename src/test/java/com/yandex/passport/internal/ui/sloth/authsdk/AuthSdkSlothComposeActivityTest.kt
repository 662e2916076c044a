/*
 * Starts AuthSdkSlothComposeActivity with a bare intent that has no extras. It checks that the
 * activity finishes during setup with result code 13, which SlothResultContract parses into an
 * AuthSdkResult.Error naming the missing SlothParams.
 */
package com.yandex.passport.internal.ui.sloth.authsdk

import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.api.Passport
import com.yandex.passport.internal.di.PassportProcessComponents
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AuthSdkSlothComposeActivityTest {

    /** Opened without its page's params, the screen does not start the page: its caller reads the failure. */
    @Test
    fun `the screen without params ends with an error its contract reads`() {
        // Clears the static process component by reflection so that Passport.initialize sets it up
        // for this test.
        PassportProcessComponents::class.java.getDeclaredField("component")
            .apply { isAccessible = true }
            .set(null, null)
        val context = ApplicationProvider.getApplicationContext<Context>()
        Passport.initialize(context) {}

        val activity = Robolectric.buildActivity(
            AuthSdkSlothComposeActivity::class.java,
            Intent(context, AuthSdkSlothComposeActivity::class.java),
        ).setup().get()

        assertTrue(activity.isFinishing)
        assertEquals(13, shadowOf(activity).resultCode)
        // parseResult takes the recorded code and result intent, the same pair a caller of the
        // contract would receive.
        val result = AuthSdkSlothComposeActivity.SlothResultContract()
            .parseResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        assertTrue((result.result as AuthSdkResult.Error).throwable.message!!.contains("SlothParams"))
    }
}
