/*
 * Launches activities for result and routes each result to a callback stored under its request
 * code. A launch asked for while the brick is not resumed is kept and run on the next onResume. On
 * detach, every remaining callback gets onCancel and the map is emptied. The view is an empty
 * FrameLayout built from the activity.
 */
package app.auth2

import android.app.Activity
import android.content.Intent
import android.util.SparseArray
import android.widget.FrameLayout
import androidx.core.util.forEach
import com.yandex.bricks.Brick

internal class AuthStarterBrick(
    private val activity: Activity
) : Brick() {

    private val container: FrameLayout = FrameLayout(activity)
    private val callbacks: SparseArray<ResultCallback> = SparseArray()
    /**
     * Holds one deferred launch only, so a second request before resume replaces the first.
     */
    private var pendingLaunch: (() -> Unit)? = null

    fun startActivityWhenReady(intent: Intent, requestCode: Int) {
        if (isResumed()) {
            activity.startActivityForResult(intent, requestCode)
        } else {
            pendingLaunch = {
                activity.startActivityForResult(intent, requestCode)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        pendingLaunch?.invoke()
        // Cleared after running, so each deferred launch fires once.
        pendingLaunch = null
    }

    override fun getView(): FrameLayout {
        return container
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result whose request code has no callback is ignored.
        callbacks.get(requestCode)?.onResult(resultCode, data)
    }

    override fun onBrickDetach() {
        super.onBrickDetach()
        callbacks.forEach { _, value ->
            value.onCancel()
        }
        callbacks.clear()
    }

    fun removeCallback(requestCode: Int) {
        callbacks.remove(requestCode)
    }

    fun addCallback(requestCode: Int, callback: ResultCallback) {
        callbacks.put(requestCode, callback)
    }

    interface ResultCallback {
        fun onResult(resultCode: Int, data: Intent?)
        fun onCancel()
    }
}
