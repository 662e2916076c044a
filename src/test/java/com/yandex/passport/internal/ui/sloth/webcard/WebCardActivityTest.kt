package com.yandex.passport.internal.ui.sloth.webcard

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
class WebCardActivityTest {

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
}
