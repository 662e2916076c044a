/*
 * Hosts a MessageFragment in a plain FragmentActivity and checks that the string resource given to
 * its builder appears as the text of the first child of the fragment's root view.
 */
package com.lanvivan.app

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.lanvivan.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class MessageFragmentTest {

    @Test
    fun showsTheMessageItIsBuiltWith() {
        Robolectric.buildActivity(FragmentActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            val container = FrameLayout(activity).apply { id = View.generateViewId() }
            activity.setContentView(container)
            val fragment = MessageFragment.Builder().setMessageRes(R.string.search_no_result).build()
            // commitNow adds the fragment synchronously, so its view already exists when
            // requireView is called next.
            activity.supportFragmentManager.beginTransaction().add(container.id, fragment).commitNow()

            val message = (fragment.requireView() as ViewGroup).getChildAt(0) as TextView
            assertEquals(activity.getString(R.string.search_no_result), message.text.toString())
        }
    }
}
