/*
 * Checks the delete-account path in two hops. The public intent factory builds a request intent
 * for uid 42, and GlobalRouterActivity started with it launches DeleteAccountActivity. Robolectric
 * only records that start, so the screen is built by hand from the captured intent. After polling
 * until the screen finishes, the test expects a fixed result code and an AccountNotFoundException
 * under the result intent's exception extra.
 */
package com.yandex.passport.internal.ui.challenge.delete

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.lanvivan.run.ComposeDispatch
import com.yandex.passport.api.AccountRequestProperties
import com.yandex.passport.api.Passport
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.api.PassportUidImpl
import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.api.impl.PassportEnvironmentImpl
import com.yandex.passport.internal.di.PassportProcessComponents
import com.yandex.passport.internal.ui.router.GlobalRouterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeleteAccountActivityTest {

    // Compose's one main dispatcher may hold a dispatch an earlier test left pending.
    @Before
    fun runComposeDispatchLeftPending() = ComposeDispatch.runLeftPending()

    /**
     * The public intent factory's delete-account request, for an account the device does not hold: the router
     * opens the delete-account screen, which ends with the account-not-found error and deletes nothing.
     */
    @Test
    fun `deleting an unknown account ends with account not found`() {
        // Resets the static component by reflection so the initialize call below builds a new one
        // for this test.
        PassportProcessComponents::class.java.getDeclaredField("component")
            .apply { isAccessible = true }
            .set(null, null)
        val context = ApplicationProvider.getApplicationContext<Context>()
        Passport.initialize(context) {}
        val intent = Passport.createPassportApi(context).getIntentFactory().createRequestIntent(
            context,
            object : AccountRequestProperties {
                override fun getTheme() = PassportTheme.LIGHT
                override fun getUid() = PassportUidImpl(PassportEnvironmentImpl.PRODUCTION, 42L)
                // With null progress properties and empty extras, the request carries only the
                // theme and the uid.
                override fun getProgressProperties() = null
                override fun getExtras() = emptyMap<String, String>()
            },
        )
        val router = Robolectric.buildActivity(GlobalRouterActivity::class.java, intent).setup().get()
        // nextStartedActivity pops the first recorded start, so this reads the router's launch of
        // the delete screen.
        val screenIntent = shadowOf(router).nextStartedActivity
        assertEquals(DeleteAccountActivity::class.java.name, screenIntent.component?.className)

        val activity = Robolectric.buildActivity(DeleteAccountActivity::class.java, screenIntent).setup().get()
        // Polls up to 100 times, sleeping 20 ms between looper drains, until the work off the main
        // thread finishes the screen.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (activity.isFinishing) break
            Thread.sleep(20)
        }

        assertTrue(activity.isFinishing)
        assertEquals(13, shadowOf(activity).resultCode)
        // getSerializableExtra returns null when the extra is absent, and null fails the is check,
        // so a missing exception also fails here.
        assertTrue(shadowOf(activity).resultIntent.getSerializableExtra("exception") is AccountNotFoundException)
    }
}
