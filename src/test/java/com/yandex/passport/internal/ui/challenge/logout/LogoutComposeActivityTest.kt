package com.yandex.passport.internal.ui.challenge.logout

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ApplicationProvider
import com.lanvivan.run.ComposeDispatch
import com.yandex.passport.api.Passport
import com.yandex.passport.api.PassportUidImpl
import com.yandex.passport.api.impl.PassportEnvironmentImpl
import com.yandex.passport.internal.di.PassportProcessComponents
import com.yandex.passport.internal.properties.PassportLogoutPropertiesImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LogoutComposeActivityTest {

    // Compose's one main dispatcher may hold a dispatch an earlier test left pending.
    @Before
    fun runComposeDispatchLeftPending() = ComposeDispatch.runLeftPending()

    /** The challenge check of an account the device does not hold fails: the screen ends without logging it out. */
    @Test
    fun `the logout of an unknown account ends without success`() {
        PassportProcessComponents::class.java.getDeclaredField("component")
            .apply { isAccessible = true }
            .set(null, null)
        val context = ApplicationProvider.getApplicationContext<Context>()
        Passport.initialize(context) {}
        val properties = PassportLogoutPropertiesImpl.fromProperties(
            PassportLogoutPropertiesImpl.Builder().apply { uid = PassportUidImpl(PassportEnvironmentImpl.PRODUCTION, 42L) },
        )

        val activity = Robolectric.buildActivity(
            LogoutComposeActivity::class.java,
            LogoutComposeActivity.createIntent(context, properties, LogoutBehaviour.DROP_CLIENT_TOKEN),
        ).setup().get()
        // The account is looked for off the main thread.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (activity.isFinishing) break
            Thread.sleep(20)
        }

        assertTrue(activity.isFinishing)
        assertEquals(6, shadowOf(activity).resultCode)
    }

    /** Started without extras, the screen finishes at once with the error result, its onCreate having called through. */
    @Test
    fun `the logout started without extras finishes with an error`() {
        val context = ApplicationProvider.getApplicationContext<Context>()

        val activity = Robolectric.buildActivity(
            LogoutComposeActivity::class.java,
            Intent(context, LogoutComposeActivity::class.java),
        ).create().get()
        assertTrue(activity.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED))
        assertTrue(activity.isFinishing)
        assertEquals(13, shadowOf(activity).resultCode)
    }
}
