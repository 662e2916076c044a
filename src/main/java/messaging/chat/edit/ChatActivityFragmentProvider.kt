/*
 * Builds the chat-edit fragment from the activity component once that component is ready.
 */
package messaging.chat.edit

import android.app.Activity
import app.navigation3.BrickFragment
import com.yandex.messaging.activity.MessengerActivityComponent
import kotlinx.coroutines.Deferred

internal class ChatActivityFragmentProvider(
    activity: Activity,
    activityComponentAsync: Deferred<MessengerActivityComponent>
) : BrickFragment(
    activity,
    activityComponentAsync
) {

    /**
     * Suspends until the activity component resolves; a navArgs that is not EditChatArguments
     * throws ClassCastException.
     */
    override suspend fun loadComponent() =
        activityComponent
            .await()
            .chatEditComponentBuilder()
            .fragment(this)
            .args(navArgs as EditChatArguments)
            .permissions(permissions)
            .build()
            .fragment()
}
