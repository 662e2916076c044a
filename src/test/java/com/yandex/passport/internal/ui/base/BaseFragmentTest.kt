/*
 * Checks, under Robolectric, that a BaseFragment subclass passes its view model's posted errors
 * and loading flags to its onError and showProgress hooks, and that a dialog handed to trackDialog
 * is dismissed when the fragment is removed. setUp initializes the process components before each
 * test, and show attaches the probe fragment to a fresh activity with commitNow so its view model
 * can be used right away. Idling the main looper delivers the queued updates before the assertions
 * read the recorded lists.
 */
package com.yandex.passport.internal.ui.base

import android.app.Dialog
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.yandex.passport.internal.di.PassportProcessComponents
import com.yandex.passport.internal.di.PassportProcessGlobalComponent
import com.yandex.passport.internal.ui.EventError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
class BaseFragmentTest {

    /**
     * Adds nothing to BaseViewModel, so the tests exercise only the base class's behaviour.
     */
    class ProbeViewModel : BaseViewModel()

    /** The least a sign-in screen declares: its model, its error and progress handling, a view. */
    internal class ProbeFragment : BaseFragment<ProbeViewModel>() {
        /**
         * Records each error passed to onError, in arrival order.
         */
        val errors = mutableListOf<EventError>()
        /**
         * Records every showProgress call in order, so the test sees the value reported on attach
         * as well as later changes.
         */
        val progress = mutableListOf<Boolean>()

        override fun createViewModel(globalComponent: PassportProcessGlobalComponent): BaseViewModel = ProbeViewModel()
        override fun onError(eventError: EventError) { errors += eventError }
        override fun showProgress(show: Boolean) { progress += show }
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(requireContext())
    }

    @Before
    fun setUp() {
        PassportProcessComponents.initialize(RuntimeEnvironment.getApplication())
    }

    private fun show(fragment: ProbeFragment): FragmentActivity {
        // setup() drives the activity to the resumed state, so a fragment added next reaches its
        // view lifecycle at once.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow runs the transaction synchronously, so fragment.viewModel is ready when show
        // returns; android.R.id.content is the activity's root content container.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity
    }

    @Test
    fun `the screen shows its model's errors and loading`() {
        val fragment = ProbeFragment()
        show(fragment)
        val error = EventError("network error")

        fragment.viewModel.postError(error)
        fragment.viewModel.updateLoading(true)
        fragment.viewModel.updateLoading(false)
        // Runs the observer callbacks waiting on the main looper; the lists are read only after
        // this.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(error), fragment.errors)
        // The leading false comes before anything the test posts, so the fragment reports the
        // model's starting loading value on attach, then true and false from the two updateLoading
        // calls.
        assertEquals(listOf(false, true, false), fragment.progress)
    }

    @Test
    fun `a tracked dialog goes with the screen's view`() {
        val fragment = ProbeFragment()
        val activity = show(fragment)
        val dialog = Dialog(activity)
        // trackDialog returns the very dialog it receives, so it can wrap a creation expression.
        assertSame(dialog, fragment.trackDialog(dialog))
        dialog.show()
        assertTrue(dialog.isShowing)

        // Removing the fragment destroys its view; the next assertion shows that a tracked dialog
        // is dismissed at that point.
        activity.supportFragmentManager.beginTransaction().remove(fragment).commitNow()

        assertFalse(dialog.isShowing)
    }
}
