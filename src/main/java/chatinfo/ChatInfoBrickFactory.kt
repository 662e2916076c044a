package chatinfo

import android.app.Activity
import com.yandex.messaging.activity.MessengerActivityComponent
import kotlinx.coroutines.Deferred
import app.navigation3.BrickFragment

class ChatInfoBrickFactory(
    activity: Activity,
    activityComponentAsync: Deferred<MessengerActivityComponent>
) :
    BrickFragment(activity, activityComponentAsync) {
    /**
     * Suspends until the activity component is ready; the cast throws ClassCastException if
     * navArgs is not a ContactInfoArguments.
     */
    override suspend fun loadComponent(): Any? =
        activityComponent.await()
            .chatInfoComponentBuilder()
            .fragment(this)
            .arguments(navArgs as ContactInfoArguments)
            .build()
            .brick()
}
