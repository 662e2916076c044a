/*
 * Runs a fragment navigator inside a real activity under Robolectric and reads the outcome from
 * the activity's fragment manager. Each batch of commands is followed by idling the main looper
 * before anything is checked. Forward adds a screen and a back stack entry, and Back removes it.
 * BackTo followed by Back empties the back stack while the activity keeps running.
 */
package navigation3

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import com.github.terrakok.cicerone.androidx.Creator
import navigation.Back
import navigation.BackTo
import navigation.Forward
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class FragmentNavigatorTest {

    /**
     * Anonymous navigator subclass whose setupTransaction adds nothing to each transaction,
     * leaving the base class's behaviour alone.
     */
    private fun navigatorIn(activity: FragmentActivity, containerId: Int) =
        object : FragmentNavigator(activity, containerId) {
            override fun setupTransaction(
                screen: FragmentScreen,
                transaction: FragmentTransaction,
                currentFragment: Fragment?,
                nextFragment: Fragment,
            ) = Unit
        }

    /**
     * Each screen creates a plain Fragment. The assertions expect the screen key to show up as the
     * fragment's tag.
     */
    private fun screen(key: String) = FragmentScreen.createScreen(key = key, fragmentCreator = Creator { Fragment() })

    @Test
    fun forwardShowsTheScreenAndBackRemovesIt() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The fragment manager finds the container by id, so the container gets a generated id
        // before it becomes the content view.
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        val navigator = navigatorIn(activity, container.id)
        val screen = screen("shelf")

        navigator.applyCommands(arrayOf(Forward(screen)))
        // Idling the main looper runs any work posted to it, such as pending fragment
        // transactions, before the checks read the fragment manager.
        shadowOf(Looper.getMainLooper()).idle()
        val shown = activity.supportFragmentManager.findFragmentById(container.id)
        assertEquals("shelf", shown?.tag)
        // Forward puts the screen on the back stack, so there is exactly one entry.
        assertEquals(1, activity.supportFragmentManager.backStackEntryCount)

        navigator.applyCommands(arrayOf(Back()))
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("shelf"))
    }

    @Test
    fun backAfterBackToPopsTheTargetInsteadOfFinishing() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        val navigator = navigatorIn(activity, container.id)
        val shelf = screen("shelf")
        val book = screen("book")
        val chapter = screen("chapter")

        navigator.applyCommands(arrayOf(Forward(shelf), Forward(book), Forward(chapter)))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, activity.supportFragmentManager.backStackEntryCount)

        // BackTo(shelf) pops down to shelf, leaving one entry, and Back then pops shelf itself. A
        // count of 0 while the activity is not finishing shows that Back popped the entry instead
        // of closing the activity.
        navigator.applyCommands(arrayOf(BackTo(shelf), Back()))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, activity.supportFragmentManager.backStackEntryCount)
        assertFalse(activity.isFinishing)
    }
}
