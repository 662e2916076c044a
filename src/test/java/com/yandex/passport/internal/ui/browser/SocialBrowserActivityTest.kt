/*
 * Follows a social redirect through two activities. SocialBrowserDataActivity receives the
 * ACTION_VIEW intent carrying the redirect URI, starts SocialBrowserActivity with it, and
 * finishes. The test then creates SocialBrowserActivity with a start URL and delivers the
 * forwarded intent through newIntent. The activity then has RESULT_OK set with the redirect as its
 * result data, and it is finishing.
 */
package com.yandex.passport.internal.ui.browser

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.internal.di.PassportProcessComponents
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SocialBrowserActivityTest {

    /**
     * The whole URI is compared below, so its query is never checked on its own.
     */
    private val redirect = Uri.parse("com.lanvivan.passport://social/?code=c1")

    @Before
    fun setUp() {
        // Runs before each test so the process-wide components exist when the activities are
        // created.
        PassportProcessComponents.initialize(ApplicationProvider.getApplicationContext())
    }

    @Test
    fun `the browser's redirect is forwarded to the waiting screen, which returns it as its result`() {
        val dataActivity = Robolectric.buildActivity(
            SocialBrowserDataActivity::class.java,
            Intent(Intent.ACTION_VIEW, redirect),
        ).create().get()

        // Robolectric records the start without running it, so the forwarded intent is handed over
        // by hand further down.
        val forwarded = shadowOf(dataActivity).nextStartedActivity
        assertEquals(SocialBrowserActivity::class.java.name, forwarded.component?.className)
        assertTrue(dataActivity.isFinishing)

        val controller = Robolectric.buildActivity(
            SocialBrowserActivity::class.java,
            SocialBrowserActivity.createIntent(dataActivity, Uri.parse("https://social.example.test/auth")),
        ).create()
        // newIntent reaches the already created activity, as when the browser's redirect returns
        // to a running screen.
        controller.newIntent(forwarded)

        val activity = controller.get()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(redirect, shadowOf(activity).resultIntent.data)
        assertTrue(activity.isFinishing)
    }
}
