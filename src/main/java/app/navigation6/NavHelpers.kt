/*
 * NavController helpers that report success as a Boolean instead of failing: one closes the host
 * activity, the other navigates by route.
 */
package app.navigation6

import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.lanvivan.common.android.findActivity

fun NavController.finishActivity(): Boolean {
    val activity = context.findActivity()
    activity?.finish()
    // True only when the context resolved to an activity that was asked to finish.
    return activity != null
}

// Returns false when navigation throws IllegalArgumentException
fun NavController.tryNavigate(
    route: String,
    navOptions: NavOptions
): Boolean {
    return try {
        navigate(route, navOptions)
        true
    } catch (e: IllegalArgumentException) {
        false
    }
}
