package navigation

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.yandex.messaging.activity.MessengerActivityComponent
import com.yandex.messaging.profile.ProfileComponent
import kotlinx.coroutines.Deferred

/**
 * The messenger activity's first fragment factory, set before its state is restored: a fragment
 * class with an (Activity, Deferred) constructor (the messenger's brick fragments) gets the
 * activity and the activity component that is still to come; any other class is built as usual.
 * Written from MessengerActivity2, its only caller.
 */
class FragmentCallbacks(
    private val activity: Activity,
    private val activityComponent: Deferred<MessengerActivityComponent>,
    private val profileComponent: Deferred<ProfileComponent>,
) : FragmentFactory() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        val fragmentClass = loadFragmentClass(classLoader, className)
        val constructor = fragmentClass.constructors.firstOrNull {
            it.parameterTypes.size == 2 &&
                it.parameterTypes[0].isAssignableFrom(activity.javaClass) &&
                it.parameterTypes[1] == Deferred::class.java
        } ?: return super.instantiate(classLoader, className)
        return constructor.newInstance(activity, activityComponent) as Fragment
    }
}
