package appstate

import androidx.fragment.app.Fragment
import app.analytics14.TrackerHolder

/** Reports that this fragment's screen is shown again (resumed), under the fragment's class name. */
fun Fragment.notifyScreenResumed() = TrackerHolder.trackScreen(javaClass.simpleName, "resumed")
