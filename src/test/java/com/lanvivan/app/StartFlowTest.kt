package com.lanvivan.app

import android.content.ComponentName
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.lanvivan.app.audio2.service.Audio2Service
import com.lanvivan.login.welcome.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The program's start, as the launcher runs it: the application from the manifest, the splash screen the launcher entry
 * names, the launch screen it hands over to and, for a new user (no stored session), the welcome screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Lanvivan::class)
class StartFlowTest {

    @Test
    fun newUserGoesFromSplashThroughLaunchToWelcome() {
        val app = ApplicationProvider.getApplicationContext<Lanvivan>()
        // Robolectric binds no media browser service: the audio service stays unbound, as on a run.
        shadowOf(app).declareComponentUnbindable(ComponentName(app, Audio2Service::class.java))

        // The launcher entry is an activity-alias of the splash screen.
        val launcher = checkNotNull(app.packageManager.getLaunchIntentForPackage(app.packageName))
        val target = app.packageManager.getActivityInfo(launcher.component!!, 0).targetActivity
        assertEquals(SplashActivity::class.java.name, target)

        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher.setClassName(app, target)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val toLaunch = checkNotNull(shadowOf(splash).nextStartedActivity) { "the splash screen started nothing" }
        assertEquals(LaunchActivity::class.java.name, toLaunch.component?.className)
        assertTrue(splash.isFinishing)

        val launch = Robolectric.buildActivity(LaunchActivity::class.java, toLaunch).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val next = checkNotNull(shadowOf(launch).nextStartedActivity) { "the launch screen started nothing" }
        assertEquals(WelcomeActivity::class.java.name, next.component?.className)
    }
}
