/*
 * Loads the chat info brick by awaiting the activity component, then building a chat info
 * component bound to this fragment and its arguments.
 */
package chatinfo

import android.app.Activity
import com.yandex.messaging.activity.MessengerActivityComponent
import kotlinx.coroutines.Deferred
import app.navigation3.BrickFragment

class ReaderViewModel(activity: Activity, activityComponentAsync: Deferred<MessengerActivityComponent>) :
    BrickFragment(activity, activityComponentAsync) {

    override suspend fun loadComponent(): Any? {
        val activity = activityComponent.await() as MessengerActivityComponent
        return activity
            .chatInfoComponentBuilder()
            .fragment(this)
            .arguments(navArgs as ChatInfoArguments)
            .build().brick()
    }
}
