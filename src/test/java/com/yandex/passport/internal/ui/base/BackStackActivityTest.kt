/*
 * Hosts screen fragments in a minimal BackStackActivity whose layout is a single container with
 * the library's container id. The first test shows two screens and checks that back returns to the
 * first and then finishes the activity. The second test shows that the back stack, with its tags,
 * survives the activity being recreated. The main looper is idled after each show or back step so
 * fragment transactions commit before the checks.
 */
package com.yandex.passport.internal.ui.base

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.yandex.passport.AppResources
import com.yandex.passport.internal.di.PassportProcessComponents
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BackStackActivityTest {

    /** A sign-in activity: its layout is the container the stack's screens go in. */
    class HostActivity : BackStackActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            // The theme is set before super.onCreate, because the base activity needs an AppCompat
            // theme from the start.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
            // The container's id must be the library's container id, since that is where the back
            // stack places its screens.
            setContentView(FrameLayout(this).apply { id = AppResources.PassportIds.container })
        }
    }

    /**
     * A screen whose view is just a text view showing its tag, so no layout resource is needed.
     */
    class ScreenFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            TextView(requireContext()).apply { text = this@ScreenFragment.tag }
    }

    @Before
    fun setUp() {
        // Initializes the process components from the test application before each test builds its
        // activity.
        PassportProcessComponents.initialize(RuntimeEnvironment.getApplication())
    }

    /**
     * The fragment currently in the container, or null if none is shown.
     */
    private fun HostActivity.shown() = supportFragmentManager.findFragmentById(AppResources.PassportIds.container)

    @Test
    fun `back walks the screens down, then leaves`() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val first = ScreenFragment()
        val second = ScreenFragment()

        activity.showFragment(ShowFragmentInfo({ first }, "first", false))
        shadowOf(Looper.getMainLooper()).idle()
        activity.showFragment(ShowFragmentInfo({ second }, "second", true))
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(second, activity.shown())

        // Back takes the second screen off and shows the first fragment instance again.
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(first, activity.shown())

        // With only the first screen left, back finishes the activity.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun `the stack outlives the activity's recreation`() {
        val controller = Robolectric.buildActivity(HostActivity::class.java).setup()
        controller.get().showFragment(ShowFragmentInfo({ ScreenFragment() }, "first", false))
        shadowOf(Looper.getMainLooper()).idle()
        controller.get().showFragment(ShowFragmentInfo({ ScreenFragment() }, "second", true))
        shadowOf(Looper.getMainLooper()).idle()

        // Recreation destroys and rebuilds the activity, and the rebuilt back stack still has the
        // second screen on top.
        val activity = controller.recreate().get()
        assertEquals("second", activity.backStack.peek()!!.tag)

        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // After back, the restored first screen is shown, found by its tag rather than by
        // instance, because recreation creates new fragment objects.
        assertEquals("first", activity.shown()!!.tag)
    }
}
