package com.lanvivan.app

import android.app.Activity
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import auth.SessionManagerImpl
import auth.SessionStorageProvider
import com.lanvivan.app.audio2.service.Audio2Service
import com.lanvivan.app.main.MainActivity
import com.lanvivan.app.onboarding.OnboardingActivity
import com.lanvivan.core.account.session.SessionInfo
import com.lanvivan.core.model.UserProfile
import com.lanvivan.core.storage.preferences.base.Preferences
import com.lanvivan.injection.SessionStorageModule
import com.lanvivan.login.welcome.WelcomeActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * The program's start, as the launcher runs it: the application from the manifest, the splash screen the launcher entry
 * names, the launch screen it hands over to and, for a new user (no stored session), the welcome screen; for a signed-in
 * user the launch screen opens onboarding until it is done, then the main screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Lanvivan::class)
class StartFlowTest {

    private val app get() = ApplicationProvider.getApplicationContext<Lanvivan>()

    @Before
    fun unbindAudioService() {
        // Robolectric binds no media browser service: the audio service stays unbound, as on a run.
        shadowOf(app).declareComponentUnbindable(ComponentName(app, Audio2Service::class.java))
    }

    // The preferences' values outlive the test's application: a later start shows onboarding again.
    @After
    fun showOnboardingAgain() {
        Preferences.shouldShowOnboardingScreen = true
    }

    @Test
    fun newUserGoesFromSplashThroughLaunchToWelcome() {
        // The launcher entry is an activity-alias of the splash screen.
        val launcher = checkNotNull(app.packageManager.getLaunchIntentForPackage(app.packageName))
        val target = app.packageManager.getActivityInfo(launcher.component!!, 0).targetActivity
        assertEquals(SplashActivity::class.java.name, target)

        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher.setClassName(app, target)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val toLaunch = checkNotNull(shadowOf(splash).nextStartedActivity) { "the splash screen started nothing" }
        assertEquals(LaunchActivity::class.java.name, toLaunch.component?.className)
        assertTrue(splash.isFinishing)

        val launch = Robolectric.buildActivity(LaunchActivity::class.java, toLaunch).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val next = checkNotNull(shadowOf(launch.get()).nextStartedActivity) { "the launch screen started nothing" }
        assertEquals(WelcomeActivity::class.java.name, next.component?.className)
        close(launch)
    }

    @Test
    fun welcomeScreenCopiesTheDeviceInfoWithTheAppVersion() {
        // The start sets the version name from the package: the welcome screen's centre tap copies it.
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        welcome.findViewById<View>(com.lanvivan.R.id.layoutCenter)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val clip = app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!
        assertTrue(clip.getItemAt(0).text.startsWith("version: 1.0\n"))
    }

    @Test
    fun signedInUserGoesFromLaunchToMain() {
        // A session stored as the app stores it (its session preferences), read back as the application's start does.
        val storage = SessionStorageModule().provideSessionStorage()
        storage.save(SessionInfo(UserProfile(login = "reader"), passportUid = 7L, passportToken = "token", secret = "secret"))
        runBlocking { (SessionStorageProvider.storageFor(app) as SessionManagerImpl).restoreSession() }
        Preferences.shouldShowOnboardingScreen = false

        val launch = Robolectric.buildActivity(LaunchActivity::class.java, LaunchActivity.createIntent(app)).setup()
        val next = awaitStarted(launch.get())
        assertEquals(MainActivity::class.java.name, next.component?.className)
        close(launch)
        // The preferences' values outlive the test's application: the next test starts with no stored session.
        storage.remove()
    }

    @Test
    fun aClearTaskRestartRunsTheLaunchFlowAgainAfterAnEarlierLaunchReachedMain() {
        val storage = SessionStorageModule().provideSessionStorage()
        storage.save(SessionInfo(UserProfile(login = "reader"), passportUid = 7L, passportToken = "token", secret = "secret"))
        runBlocking { (SessionStorageProvider.storageFor(app) as SessionManagerImpl).restoreSession() }
        Preferences.shouldShowOnboardingScreen = false
        // A welcome screen that an earlier test opened leaves its flag set.
        Preferences.shouldShowWelcomeScreen = false
        val first = Robolectric.buildActivity(LaunchActivity::class.java, LaunchActivity.createIntent(app)).setup()
        assertEquals(MainActivity::class.java.name, awaitStarted(first.get()).component?.className)

        // The new task's launch screen comes up before the old one is gone.
        val restart = Robolectric.buildActivity(LaunchActivity::class.java, LaunchActivity.createRestartIntent(app, clearTask = true)).setup()
        assertFalse(restart.get().isFinishing)
        assertEquals(MainActivity::class.java.name, awaitStarted(restart.get()).component?.className)
        close(restart)
        close(first)
        storage.remove()
    }

    @Test
    fun signedInUserGoesFromLaunchToOnboardingFirst() {
        val storage = SessionStorageModule().provideSessionStorage()
        storage.save(SessionInfo(UserProfile(login = "reader"), passportUid = 7L, passportToken = "token", secret = "secret"))
        runBlocking { (SessionStorageProvider.storageFor(app) as SessionManagerImpl).restoreSession() }

        val launch = Robolectric.buildActivity(LaunchActivity::class.java, LaunchActivity.createIntent(app)).setup()
        val next = awaitStarted(launch.get())
        assertEquals(OnboardingActivity::class.java.name, next.component?.className)
        close(launch)
        storage.remove()
    }

    /** The launch screen keeps the screen it handed over to between instances; closing it forgets that. */
    private fun close(launch: ActivityController<LaunchActivity>) {
        launch.get().finish()
        launch.pause().stop().destroy()
    }

    /** The launch flow routes on a background dispatcher: runs the main looper until the screen starts the next one. */
    private fun awaitStarted(activity: Activity): Intent {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        error("${activity.javaClass.simpleName} started nothing")
    }
}
