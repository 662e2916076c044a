/*
 * Hosts EyeCameraErrorFragment in a test activity and checks how it fills its title, text and
 * button from the newInstance arguments. HostActivity implements the fragment's DismissListener
 * and counts the calls, so one click on the button shows up as one dismissal. show builds and sets
 * up the activity, keeps its controller, and adds the fragment with commitNow so the views exist
 * when it returns. tearDown then pauses, stops and destroys whatever activity the test created.
 */
package com.yandex.eye.camera.kit

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class EyeCameraErrorFragmentTest {

    class HostActivity : FragmentActivity(), EyeCameraErrorFragment.DismissListener {
        var dismissed = 0

        override fun onErrorDismiss() {
            dismissed++
        }
    }

    /**
     * Stays null until show runs, so tearDown's safe calls do nothing for a test that created no
     * activity.
     */
    private var controller: ActivityController<HostActivity>? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
    }

    private fun show(title: CharSequence?, text: CharSequence?, button: CharSequence?): HostActivity {
        val started = Robolectric.buildActivity(HostActivity::class.java).setup()
        controller = started
        val activity = started.get()
        // commitNow instead of commit puts the fragment's views in the hierarchy before the caller
        // looks them up by id.
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, EyeCameraErrorFragment.newInstance(title, text, button))
            .commitNow()
        return activity
    }

    @Test
    fun showsTheErrorAndPassesTheButtonToTheHost() {
        val activity = show("No camera", "Another app is using the camera", "Close")

        assertEquals("No camera", activity.requireViewById<TextView>(R.id.camera_error_title).text.toString())
        assertEquals(
            "Another app is using the camera",
            activity.requireViewById<TextView>(R.id.camera_error_text).text.toString(),
        )
        val button = activity.requireViewById<Button>(R.id.camera_error_button)
        assertEquals(View.VISIBLE, button.visibility)
        button.performClick()
        assertEquals(1, activity.dismissed)
    }

    @Test
    fun withoutAButtonTextTheButtonIsHidden() {
        val activity = show("No camera", null, null)

        // A null button text hides the button as GONE, so it also takes up no space.
        assertEquals(View.GONE, activity.requireViewById<Button>(R.id.camera_error_button).visibility)
        // A null text argument reads back as an empty string, not as leftover layout text.
        assertEquals("", activity.requireViewById<TextView>(R.id.camera_error_text).text.toString())
    }
}
