/*
 * Checks that the account-upgrade screen, started through AccountUpgradeContract for a uid the
 * device does not hold, finishes with a failure that the same contract parses back into
 * FailedWithException carrying AccountNotFoundException. The process component is reset and
 * Passport initialized before the intent is built, and the main looper is polled until the screen
 * finishes.
 */
package com.yandex.passport.internal.ui.account_upgrade

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.api.LoginResult2
import com.yandex.passport.api.Passport
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.common.core.Environment
import com.yandex.passport.common.core.Uid
import com.yandex.passport.internal.di.PassportProcessComponents
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AccountUpgraderActivityTest {

    /** The upgrade of an account the device does not hold has no page to open: the screen ends with the failure. */
    @Test
    fun `upgrading an unknown account ends with its failure`() {
        PassportProcessComponents::class.java.getDeclaredField("component")
            .apply { isAccessible = true }
            .set(null, null)
        val context = ApplicationProvider.getApplicationContext<Context>()
        Passport.initialize(context) {}
        val contract = AccountUpgradeContract()
        // No account is added, so uid 42 is unknown to the device.
        val intent = contract.createIntent(context, UpgraderExtras(Uid(Environment.PRODUCTION, 42L), PassportTheme.LIGHT))

        val activity = Robolectric.buildActivity(AccountUpgraderActivity::class.java, intent).setup().get()
        // The upgrade page is asked for off the main thread.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (activity.isFinishing) break
            Thread.sleep(20)
        }

        assertTrue(activity.isFinishing)
        // The raw result code is checked before it is parsed, so a change in the code the screen
        // sets shows up here.
        assertEquals(13, shadowOf(activity).resultCode)
        // Parsing goes through the same contract that built the intent, so the code and the result
        // intent must agree with it.
        val result = contract.parseResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        assertTrue((result as LoginResult2.FailedWithException).throwable is AccountNotFoundException)
    }
}
