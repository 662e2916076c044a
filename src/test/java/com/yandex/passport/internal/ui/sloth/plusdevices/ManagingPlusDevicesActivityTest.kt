/*
 * Opens ManagingPlusDevicesActivity through its contract for uid 42, an account never stored on
 * the device. It waits for the screen to finish and reads its result back through the same
 * contract. The contract must map the bare result code 401, with no result intent, to a failure
 * carrying MasterTokenMissingException.
 */
package com.yandex.passport.internal.ui.sloth.plusdevices

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.lanvivan.run.ComposeDispatch
import com.yandex.passport.api.Passport
import com.yandex.passport.api.PassportResult
import com.yandex.passport.api.PassportUidImpl
import com.yandex.passport.api.exception.MasterTokenMissingException
import com.yandex.passport.api.impl.PassportEnvironmentImpl
import com.yandex.passport.internal.di.PassportProcessComponents
import com.yandex.passport.internal.properties.ManagingPlusDevicesPropertiesImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ManagingPlusDevicesActivityTest {

    // Compose's one main dispatcher may hold a dispatch an earlier test left pending.
    @Before
    fun runComposeDispatchLeftPending() = ComposeDispatch.runLeftPending()

    /** Adding this device to an account the device does not hold fails: the screen answers that it is signed out. */
    @Test
    fun `adding a device for an unknown account ends as signed out`() {
        // Resets the static process component by reflection before Passport.initialize.
        PassportProcessComponents::class.java.getDeclaredField("component")
            .apply { isAccessible = true }
            .set(null, null)
        val context = ApplicationProvider.getApplicationContext<Context>()
        Passport.initialize(context) {}
        // apply returns the Builder itself, and that Builder is what createIntent receives below.
        val properties = ManagingPlusDevicesPropertiesImpl.Builder().apply {
            uid = PassportUidImpl(PassportEnvironmentImpl.PRODUCTION, 42L)
            service = "plus"
            brand = "brand"
        }
        val contract = ManagingPlusDevicesActivity.ManagingPlusDevicesContract()

        val activity = Robolectric.buildActivity(
            ManagingPlusDevicesActivity::class.java,
            contract.createIntent(context, properties),
        ).setup().get()
        // The account is looked for off the main thread.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (activity.isFinishing) break
            Thread.sleep(20)
        }

        assertTrue(activity.isFinishing)
        assertEquals(401, shadowOf(activity).resultCode)
        // A null intent is passed, so the assertion shows that the result code alone is enough for
        // parseResult to pick the failure.
        val result = contract.parseResult(shadowOf(activity).resultCode, null)
        assertTrue((result as PassportResult.Failure).exception is MasterTokenMissingException)
    }
}
