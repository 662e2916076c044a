/*
 * Drives the public intent factory's uid-progress intent end to end. The static component is reset
 * and initialized again, and the intent is built for uid 42 in production. The intent is checked
 * to target GlobalRouterActivity, and that activity is then run until it finishes. A poll loop
 * alternates draining the main looper and sleeping, because the work runs off the main thread and
 * posts back. The final checks read the result code and the stored current-account uid.
 */
package com.yandex.passport.internal.ui.challenge.changecurrent

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.lanvivan.run.ComposeDispatch
import com.yandex.passport.api.Passport
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.api.PassportUidImpl
import com.yandex.passport.api.ThemedUidProgressParams
import com.yandex.passport.api.impl.PassportEnvironmentImpl
import com.yandex.passport.internal.di.PassportProcessComponents
import com.yandex.passport.internal.properties.ProgressPropertiesImpl
import com.yandex.passport.internal.ui.router.GlobalRouterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SetCurrentAccountScreenTest {

    // Compose's one main dispatcher may hold a dispatch an earlier test left pending.
    @Before
    fun runComposeDispatchLeftPending() = ComposeDispatch.runLeftPending()

    /**
     * The public intent factory's set-current-account screen, for an account the device does not hold: its
     * challenge fails and the screen ends without making it current.
     */
    @Test
    fun `an unknown account does not become the current one`() {
        // Clears the static component field through reflection so the initialize call below builds
        // a fresh component instead of reusing one from an earlier test.
        PassportProcessComponents::class.java.getDeclaredField("component")
            .apply { isAccessible = true }
            .set(null, null)
        val context = ApplicationProvider.getApplicationContext<Context>()
        Passport.initialize(context) {}
        val intent = Passport.createPassportApi(context).getIntentFactory().createUidProgressIntent(
            context,
            object : ThemedUidProgressParams {
                override fun getTheme() = PassportTheme.LIGHT
                override fun getProgressProperties() = ProgressPropertiesImpl()
                // No account with this uid is added to the device in this test, which is what
                // makes it unknown.
                override fun getUid() = PassportUidImpl(PassportEnvironmentImpl.PRODUCTION, 42L)
            },
        )
        assertEquals(GlobalRouterActivity::class.java.name, intent.component?.className)

        val activity = Robolectric.buildActivity(GlobalRouterActivity::class.java, intent).setup().get()
        // The challenge runs off the main thread.
        for (i in 0 until 100) {
            // At most 100 rounds with a 20 ms sleep each bound the wait to roughly two seconds
            // plus looper time. The loop exits as soon as the activity finishes, and the assert
            // below fails if it never does.
            shadowOf(Looper.getMainLooper()).idle()
            if (activity.isFinishing) break
            Thread.sleep(20)
        }

        assertTrue(activity.isFinishing)
        // Pins the exact result code the screen sets when the challenge fails.
        assertEquals(6, shadowOf(activity).resultCode)
        // Read from the component the initialize call built; null means no current account was
        // saved.
        assertNull(PassportProcessComponents.getPassportProcessGlobalComponent().preferenceStorage.getCurrentAccountUid())
    }
}
