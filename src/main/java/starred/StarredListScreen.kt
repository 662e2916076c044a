/*
 * Screen fragment whose component is built asynchronously. It awaits the activity component, then
 * builds the starred component from this fragment and its StarredListArguments.
 */
package starred

import android.app.Activity
import app.navigation3.BrickFragment
import com.yandex.messaging.activity.MessengerActivityComponent
import kotlinx.coroutines.Deferred

class StarredListScreen(
    activity: Activity,
    activityComponentAsync: Deferred<MessengerActivityComponent>,
) : BrickFragment(activity, activityComponentAsync) {

    override suspend fun loadComponent(): Any {
        val component = activityComponent.await()
        return component.starredComponentBuilder()
            .fragment(this)
            .args(navArgs as StarredListArguments)
            .build()
            .component()
    }

}
