package app.participants

import android.app.Activity
import app.navigation3.BrickFragment
import com.yandex.messaging.activity.MessengerActivityComponent
import kotlinx.coroutines.Deferred

class BusinessFragmentLauncher(
    activity: Activity,
    activityComponentAsync: Deferred<*>
) : BrickFragment<ParticipantsComponent, ParticipantsArguments>(activity, activityComponentAsync) {

    override suspend fun loadComponent(): ParticipantsComponent {
        // Suspends until the activity component is ready; the cast throws if it is not a
        // MessengerActivityComponent.
        return (getActivityComponentAsync().await() as MessengerActivityComponent).participantsBuilder().fragment(this)
            .arguments(getNavArgs())
            .permissions(getPermissions())
            .build()
            .component()
    }
}
