/*
 * Builds the group participants brick by awaiting the activity component and passing this
 * fragment, its chat arguments and their key to the participants component builder.
 */
package app.chat.di2

import android.app.Activity
import app.navigation3.BrickFragment
import com.yandex.messaging.activity.MessengerActivityComponent
import kotlinx.coroutines.Deferred

class ActivityBrickLoader(
    activity: Activity, activityComponentAsync: Deferred<MessengerActivityComponent>
) : BrickFragment(
    activity, activityComponentAsync
) {

    override suspend fun loadComponent(): GroupParticipantsBrick {
        // Suspends until the deferred activity component is ready; the cast fails with an
        // exception if it is another type.
        val parentComponent = activityComponent.await() as MessengerActivityComponent
        return parentComponent.participantsComponentBuilder()
            .fragment(this)
            .arguments(navArgs as ChatArguments)
            .key(navArgs.key)
            .build()
            .brick()
    }
}
