/*
 * Builds the organizations list screen once the activity component is ready. It awaits the
 * deferred component, binds this fragment and its navigation arguments into the screen builder,
 * and returns the built screen. The cast of navArgs fails if the fragment was opened with other
 * arguments.
 */
package chat.factory

import android.app.Activity
import app.navigation3.BrickFragment
import com.yandex.messaging.activity.MessengerActivityComponent
import kotlinx.coroutines.Deferred

class ChatOrganizationsListScreenFactory(
    activity: Activity,
    activityComponentAsync: Deferred<MessengerActivityComponent>,
) : BrickFragment(activity, activityComponentAsync) {

    override suspend fun loadComponent(): Any? =
        (activityComponent.await() as MessengerActivityComponent)
            .chatOrganizationsListBuilder()
            .bindDependencies(this)
            .bindRequest(navArgs as ChatOrganizationsListArguments)
            .build()
            .getScreen()

}
