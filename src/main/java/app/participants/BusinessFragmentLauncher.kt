package app.participants

import android.app.Activity
import app.navigation3.BrickFragment
import com.yandex.messaging.activity.MessengerActivityComponent
import kotlinx.coroutines.Deferred

class BusinessFragmentLauncher(
    activity: Activity,
    activityComponentAsync: Deferred<MessengerActivityComponent>
) : BrickFragment(activity, activityComponentAsync) {

    override suspend fun loadComponent(): ParticipantsBrick {
        // Suspends until the activity component is ready; the screen's component is
        // app.participants.ChatComponent (fragment, permissions, arguments), its brick the presenter.
        return activityComponent.await().participantsBuilder().fragment(this)
            .args(navArgs as ParticipantsArguments)
            .permissions(permissions)
            .build()
            .presenter()
    }
}
