/*
 * The test signs a user in, starts MainActivity with the profile page selected, and confirms that
 * the view pager shows that page. It then clicks libraryLanguageTv and checks that the next
 * activity started from MainActivity is LanguageChooserDialog. As in the other main-screen tests,
 * a GraphqlStandIn server with the RestStandIn handlers is started for each test on port 8080 and
 * stopped in stop, together with the stored session.
 */
package com.lanvivan.app.profile

import android.content.ComponentName
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import auth.SessionManagerImpl
import auth.SessionStorageProvider
import com.lanvivan.R
import com.lanvivan.app.LanguageChooserDialog
import com.lanvivan.app.Lanvivan
import com.lanvivan.app.audio2.service.Audio2Service
import com.lanvivan.app.bookshelf.overview.BookshelfFragmentTest
import com.lanvivan.app.main.MainActivity
import com.lanvivan.core.account.session.SessionInfo
import com.lanvivan.core.model.UserProfile
import com.lanvivan.feature.main.api.MainActivityParams
import com.lanvivan.injection.SessionStorageModule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.graphql.GraphqlStandIn
import stubs.rest.RestStandIn

/** The profile tab's library language row opens the library language chooser (it did nothing). */
@RunWith(RobolectricTestRunner::class)
@Config(
    sdk = [35], application = Lanvivan::class,
    shadows = [BookshelfFragmentTest.InternalBuild::class, BookshelfFragmentTest.StandInEndpoint::class],
    instrumentedPackages = ["app.version", "com.lanvivan.core.test"],
)
class ProfileLanguageRowTest {

    private val storage = SessionStorageModule().provideSessionStorage()
    private val rest = RestStandIn.fromResources()
    /**
     * Started during field initialization for each test instance, and closed in stop so that port
     * 8080 is free again.
     */
    private val server = GraphqlStandIn.fromResources().withUsers(rest).start(8080).also { rest.serveOn(it) }

    @After
    fun stop() {
        server.stop(0)
        // Removes the saved session, so the next test starts with none stored.
        storage.remove()
    }

    @Test
    fun theLibraryLanguageRowOpensTheLanguageChooser() {
        val app = ApplicationProvider.getApplicationContext<Lanvivan>()
        shadowOf(app).declareComponentUnbindable(ComponentName(app, Audio2Service::class.java))
        storage.save(SessionInfo(UserProfile(login = "reader"), passportUid = 7L, passportToken = "reader-token", secret = "secret"))
        runBlocking { (SessionStorageProvider.storageFor(app) as SessionManagerImpl).restoreSession() }
        // animated = false asks the activity to select the profile page without an animation.
        val activity = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app,
            MainActivityParams(moveToPosition = MainActivityParams.AdapterPosition.PROFILE, animated = false))).setup().get()
        // Runs the work posted during setup before the pager position is read.
        shadowOf(Looper.getMainLooper()).idle()
        // Checks that the pager is really on the profile page, so libraryLanguageTv below is found
        // on the profile page the click is meant for.
        assertEquals(MainActivityParams.AdapterPosition.PROFILE.position,
            activity.findViewById<ViewPager>(R.id.main_view_pager)!!.currentItem)

        activity.findViewById<View>(R.id.libraryLanguageTv)!!.performClick()

        // The safe calls turn a missing start into an assertion failure, comparing null with the
        // expected name, rather than a NullPointerException.
        assertEquals(LanguageChooserDialog::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }
}
