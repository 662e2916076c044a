/*
 * Injectable concrete form of BaseFragmentNavigator that adds no behaviour, passing the activity,
 * host fragment and container provider straight through.
 */
package app.navigation8

import android.app.Activity
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import javax.inject.Inject

class FragmentNavigator @Inject constructor(
    activity: Activity,
    fragment: Fragment,
    containerProvider: () -> FrameLayout,
) :
    BaseFragmentNavigator(activity, fragment, containerProvider)
