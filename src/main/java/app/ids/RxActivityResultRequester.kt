/*
 * Gives an activity a Single-based way to launch intents for a result. Both the request and the
 * result are routed through one headless ActivityResultFragment. That fragment is found in the
 * fragment manager by its tag, so repeated requesters on the same activity share it.
 */
package app.ids

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import io.reactivex.Single

class RxActivityResultRequester(activity: FragmentActivity) {
    private val fragment: ActivityResultFragment

    init {
        val fm = activity.supportFragmentManager
        // Reuse the headless fragment if it is already attached, otherwise add it right away
        fragment =
            fm.findFragmentByTag(FRAGMENT_TAG) as? ActivityResultFragment ?: ActivityResultFragment().also {
                fm.beginTransaction().add(it, FRAGMENT_TAG).commit()
                // Runs the add at once, so the fragment is attached before startActivityForResult
                // is called on it.
                fm.executePendingTransactions()
            }
    }

    fun startForResult(intent: Intent): Single<ActivityResult> = fragment.startForResult(intent)

    companion object {
        private const val FRAGMENT_TAG = "com.lanvivan.common.android.rxresult.RxActivityResultFragment"
    }
}
