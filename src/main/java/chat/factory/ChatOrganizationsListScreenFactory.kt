package chat.factory

import android.app.Activity
import app.navigation3.BrickFragment
import com.yandex.messaging.activity.MessengerActivityComponent
import kotlinx.coroutines.Deferred

/**
 * Builds the list component once the activity component is ready; navArgs must be
 * ChatOrganizationsListArguments or the cast throws.
 */
class ChatOrganizationsListScreenFactory(
    activity: Activity,
    activityComponentAsync: Deferred<MessengerActivityComponent>,
) : BrickFragment<MessengerActivityComponent>(activity, activityComponentAsync) {

    override suspend fun loadComponent() =
        activityComponentAsync.await()
            .chatOrganizationsListBuilder()
            .fragment(this)
            .arguments(navArgs as ChatOrganizationsListArguments)
            .build()
            .create()

}
