package com.yandex.passport.internal.ui.sloth.webcard

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.lanvivan.run.ComposeDispatch
import com.yandex.passport.api.Passport
import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.common.core.Environment
import com.yandex.passport.common.core.Uid
import com.yandex.passport.internal.di.PassportProcessComponents
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.data.SlothRequest
import com.yandex.passport.sloth.data.SlothTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebCardActivityTest {

    // Compose's one main dispatcher may hold a dispatch an earlier test left pending.
    @Before
    fun runComposeDispatchLeftPending() = ComposeDispatch.runLeftPending()

    /** Opened without its page's params, the card does not show: its caller reads the failure. */
    @Test
    fun `the card without params ends with a failure its contract reads`() {
        PassportProcessComponents::class.java.getDeclaredField("component")
            .apply { isAccessible = true }
            .set(null, null)
        val context = ApplicationProvider.getApplicationContext<Context>()
        Passport.initialize(context) {}

        val activity = Robolectric.buildActivity(
            WebCardActivity::class.java,
            Intent(context, WebCardActivity::class.java),
        ).setup().get()

        assertTrue(activity.isFinishing)
        assertEquals(13, shadowOf(activity).resultCode)
        val result = WebCardActivity.WebCardContract().parseResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        assertTrue((result as WebCardResult.FailedWithException).throwable.message!!.contains("SlothParams"))
    }

    /**
     * Opened with its page's params (as its contract starts it), the card draws over its background; for an
     * account the device does not hold its page can't be signed in, and the caller reads that failure.
     */
    @Test
    fun `the card for an unknown account ends with that account's absence`() {
        PassportProcessComponents::class.java.getDeclaredField("component")
            .apply { isAccessible = true }
            .set(null, null)
        val context = ApplicationProvider.getApplicationContext<Context>()
        Passport.initialize(context) {}
        val params = SlothParams(
            SlothRequest.AccountUpgrade("https://passport.example.test/upgrade", Uid(Environment.PRODUCTION, 42L), SlothTheme.LIGHT),
        )

        val activity = Robolectric.buildActivity(
            WebCardActivity::class.java,
            WebCardActivity.WebCardContract().createIntent(context, params),
        ).setup().get()
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (activity.isFinishing) break
            Thread.sleep(20)
        }

        assertTrue(activity.isFinishing)
        val result = WebCardActivity.WebCardContract().parseResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        assertTrue((result as WebCardResult.FailedWithException).throwable is AccountNotFoundException)
    }
}
