/*
 * Each test builds a signed-in MainActivity on the profile page, with a GraphqlStandIn server on
 * port 8080 that also carries the RestStandIn handlers, and reads the assistant item of the bottom
 * navigation three times. Between readings it changes one input: first a flag override through the
 * activity's FlagsManager, then the session's profile through SessionManagerImpl, and each time it
 * idles the main looper so the posted updates reach the menu. Setup must save the session and
 * restore it before the activity is built. Teardown in stop undoes the flag, the activity, the
 * server and the stored session.
 */
package com.lanvivan.app.main

import android.content.ComponentName
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import auth.SessionManagerImpl
import auth.SessionStorageProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lanvivan.R
import com.lanvivan.app.Lanvivan
import com.lanvivan.app.audio2.service.Audio2Service
import com.lanvivan.app.bookshelf.overview.BookshelfFragmentTest
import com.lanvivan.app.views.SettingsItemView
import com.lanvivan.core.account.session.SessionInfo
import com.lanvivan.core.model.AgeRestriction
import com.lanvivan.core.model.UserProfile
import com.lanvivan.feature.flags.api.domain.FlagsManager
import com.lanvivan.feature.main.api.MainActivityParams
import com.lanvivan.injection.SessionStorageModule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import stubs.graphql.GraphqlStandIn
import stubs.rest.RestStandIn

/**
 * The main screen's bottom bar shows the assistant's tab only with its flag on for a user without a
 * child restriction.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    sdk = [35], application = Lanvivan::class,
    shadows = [BookshelfFragmentTest.InternalBuild::class, BookshelfFragmentTest.StandInEndpoint::class],
    instrumentedPackages = ["app.version", "com.lanvivan.core.test"],
)
class MainTabsTest {
    /**
     * The session storage the app itself reads; the test writes the signed-in user here and stop
     * removes it again.
     */
    private val storage = SessionStorageModule().provideSessionStorage()
    private val rest = RestStandIn.fromResources()
    /**
     * Started when the field initializes, so each test instance gets its own server on port 8080;
     * stop closes it, so the next instance can start its own on the same port.
     */
    private val server = GraphqlStandIn.fromResources().withUsers(rest).start(8080).also { rest.serveOn(it) }

    /**
     * Kept so teardown can take the activity down; it stays null if the test fails before the
     * activity is built, and the safe calls in stop then skip those steps.
     */
    private var main: ActivityController<MainActivity>? = null

    @After
    fun stop() {
        // The override is set through the activity's FlagsManager, so it is removed before the
        // activity goes; otherwise the assistant flag could still be on for the next test.
        main?.get()?.flagsManager?.removeOverride(FlagsManager.Flag.AI_ENABLED.key)
        // Drives the activity through pause, stop and destroy, in the order its lifecycle
        // requires.
        main?.pause()?.stop()?.destroy()
        // A delay of 0 closes the server without waiting for requests that are still in flight.
        server.stop(0)
        storage.remove()
    }

    @Test
    fun theAssistantTabShowsWithItsFlagOnUntilTheUserIsRestricted() {
        val app = ApplicationProvider.getApplicationContext<Lanvivan>()
        // Robolectric makes any bind to Audio2Service fail, so starting the main screen does not
        // bring up the audio service.
        shadowOf(app).declareComponentUnbindable(ComponentName(app, Audio2Service::class.java))
        // The session is saved first, and restoreSession then loads it into the session manager,
        // all before MainActivity is built, so the activity starts signed in.
        storage.save(SessionInfo(UserProfile(login = "reader"), passportUid = 7L, passportToken = "reader-token", secret = "secret"))
        val sessions = SessionStorageProvider.storageFor(app) as SessionManagerImpl
        runBlocking { sessions.restoreSession() }
        val controller = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app,
            MainActivityParams(moveToPosition = MainActivityParams.AdapterPosition.PROFILE, animated = false))).setup()
        main = controller
        val activity = controller.get()
        // The MenuItem is looked up once and kept; each later assertion reads its isVisible again
        // after the looper has run the updates.
        val assistantTab = activity.findViewById<BottomNavigationView>(R.id.main_bottom_navigation)!!
            .menu.findItem(R.id.bottom_navigation_ai)
        // Runs the work the activity posted during setup, so the first reading sees the settled
        // menu, with no override yet.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse("flag off", assistantTab.isVisible)

        // The override value is the string "true", and the flag reads it under its key.
        activity.flagsManager.setOverride(FlagsManager.Flag.AI_ENABLED.key, "true")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("flag on, no restriction", assistantTab.isVisible)

        // The account's 16+ restriction, as the library sync brings the profile in.
        runBlocking { sessions.updateSessionInfo { it.copy(profile = it.profile.copy(ageRestriction = AgeRestriction("16+", 16))) } }
        // Runs the main-thread work that the profile change posted before the tab is read again.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse("flag on, restricted", assistantTab.isVisible)
        // The profile's child-account row, shown for the restricted account, has its title.
        assertEquals("Детский аккаунт", activity.findViewById<SettingsItemView>(R.id.childAccountBanner)!!.itemTitle)
    }
}
