/*
 * Opens the theme chooser with a signed-in session and finds the Compose row showing "Dark"
 * through the semantics tree. It invokes that row's click action, then checks the stored theme and
 * AppCompat's default night mode. The view tree is searched for the Compose host, and its
 * semantics tree is flattened to match the row by its descendants' text. The previous theme and
 * night mode are recorded before acting, so reset can put both back.
 */
package com.lanvivan.app.theme

import android.content.ComponentName
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import auth.SessionManagerImpl
import auth.SessionStorageProvider
import com.lanvivan.app.Lanvivan
import com.lanvivan.app.audio2.service.Audio2Service
import com.lanvivan.core.account.session.SessionInfo
import com.lanvivan.core.model.UserProfile
import com.lanvivan.core.storage.preferences.base.Preferences
import com.lanvivan.injection.SessionStorageModule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The theme chooser as an activity: a tap on a theme row stores it and applies it to the app. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Lanvivan::class)
class ChooseThemeActivityTest {

    private val storage = SessionStorageModule().provideSessionStorage()

    /**
     * Null until the test records it, so reset leaves the stored theme alone if the test fails
     * before reading it.
     */
    private var themeBefore: Preferences.AppTheme? = null
    /**
     * Starts as MODE_NIGHT_UNSPECIFIED, so reset has a value to restore even when the test never
     * records the previous mode.
     */
    private var nightModeBefore = AppCompatDelegate.MODE_NIGHT_UNSPECIFIED

    // The preferences outlive the test's application: the stored theme and the night mode go back to what they were.
    @After
    fun reset() {
        storage.remove()
        themeBefore?.let { Preferences.applicationTheme = it }
        // AppCompat keeps the default night mode in static, process-wide state, so without this it
        // would carry into later tests.
        AppCompatDelegate.setDefaultNightMode(nightModeBefore)
    }

    /**
     * Depth-first search for the first view that implements ViewRootForTest, which is the Compose
     * host. It returns null when there is none, and the caller's !! then fails the test.
     */
    private fun View.composeRoot(): ViewRootForTest? {
        if (this is ViewRootForTest) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).composeRoot()?.let { return it }
        return null
    }

    /**
     * Pre-order list of a node and all its descendants. For example, a row with two text children
     * gives three nodes.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /**
     * Collects the Text values of a node and every descendant. Nodes without that property add
     * nothing, because orEmpty turns the null into an empty list.
     */
    private fun SemanticsNode.texts(): List<String> =
        all().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    @Test
    fun tappingDarkStoresAndAppliesTheDarkTheme() {
        val app = ApplicationProvider.getApplicationContext<Lanvivan>()
        shadowOf(app).declareComponentUnbindable(ComponentName(app, Audio2Service::class.java))
        storage.save(SessionInfo(UserProfile(login = "reader"), passportUid = 7L, passportToken = "reader-token", secret = "secret"))
        runBlocking { (SessionStorageProvider.storageFor(app) as SessionManagerImpl).restoreSession() }
        // Recorded before the screen opens, so reset restores the values from before anything in
        // this test ran.
        themeBefore = Preferences.applicationTheme
        nightModeBefore = AppCompatDelegate.getDefaultNightMode()
        val activity = Robolectric.buildActivity(ChooseThemeActivity::class.java, ChooseThemeActivity.createIntent(app)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // The unmerged tree keeps text on the child nodes rather than merging it into the
        // clickable row, which is why texts walks the descendants.
        val root = activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode
        // The first clickable node whose subtree holds the text "Dark". first throws a
        // NoSuchElementException if no node matches.
        val darkRow = root.all().first { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null && "Dark" in node.texts()
        }
        // Invokes the click handler directly and asserts its Boolean result. The !! fails the test
        // if the action holds no lambda.
        assertTrue(darkRow.config[SemanticsActions.OnClick].action!!.invoke())

        assertEquals(Preferences.AppTheme.DARK, Preferences.applicationTheme)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }
}
