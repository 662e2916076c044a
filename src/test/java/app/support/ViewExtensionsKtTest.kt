/*
 * Checks the coroutine scope tied to a view. Once the view is attached inside a real activity's
 * layout, the scope is active, and removing the view from its parent cancels it. The job passed in
 * stays active, so detaching ends only the view's scope.
 */
package app.support

import android.app.Activity
import android.app.Application
import android.view.View
import android.widget.FrameLayout
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class ViewExtensionsKtTest {

    @Test
    fun scopeIsCancelledWhenTheViewLeavesTheWindowButTheCallersJobIsNot() {
        // setup() takes the activity through its start, so the view added below is really attached
        // to a window.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val root = FrameLayout(activity)
        activity.setContentView(root)
        val view = View(activity)
        root.addView(view)
        val outerJob = Job()

        val scope = view.attachCoroutineScope(outerJob)
        assertTrue(scope.isActive)

        root.removeView(view)

        assertFalse(scope.isActive)
        assertTrue(outerJob.isActive)
    }
}
