/*
 * Builds the sharing screen's component once the activity component is ready. It passes this
 * fragment, its navigation arguments cast to SharingArguments and its permissions; the cast throws
 * if the arguments are of another type.
 */
package sharing

import android.app.Activity
import com.yandex.messaging.activity.MessengerActivityComponent
import kotlinx.coroutines.Deferred
import app.navigation3.BrickFragment

class SharingFragmentBrick(
    activity: Activity,
    activityComponentAsync: Deferred<MessengerActivityComponent>
) :
    BrickFragment(activity, activityComponentAsync) {

    override suspend fun loadComponent(): Any {
        val activityComponent = activityComponent.await()

        return activityComponent.sharingComponentFactory()
            .fragment(this@SharingFragmentBrick)
            .arguments(navArgs as SharingArguments)
            .permissions(permissions)
            .build()
            .component()
    }
}
