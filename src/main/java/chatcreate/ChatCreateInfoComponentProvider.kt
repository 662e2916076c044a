/*
 * Supplies the brick for the chat-creation info screen once the activity component is ready. It
 * waits for the deferred component, casts the navigation arguments to ChannelCreateArguments, and
 * builds the component with a toolbar-enabled configuration. ChatRequestListener is the delegate
 * the brick reports to. It forwards a channel or group-chat request to the next screen as
 * CreateChatArguments that keep the original navigation source.
 */
package chatcreate

import android.app.Activity
import app.chat.create.CreateChatArguments
import debug.Assertions as Assert
import app.navigation3.BrickFragment
import app.navigation3.Router
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.CreateChannelRequest
import com.yandex.messaging.CreateGroupChatRequest
import com.yandex.messaging.activity.MessengerActivityComponent
import kotlinx.coroutines.Deferred

class ChatCreateInfoComponentProvider(
    activity: Activity,
    activityComponentAsync: Deferred<MessengerActivityComponent>
) : BrickFragment(activity, activityComponentAsync) {
    override suspend fun loadComponent(): Any {
        // Suspends until the deferred activity component completes.
        val activityComponent = this.activityComponent.await()
        val router = activityComponent.router()
        val experimentConfig = activityComponent.getExperimentConfig()
        // The as-cast throws ClassCastException if the navigation arguments are of any other type.
        return activityComponent.chatCreateInfoComponentBuilder()
            .arguments(navArgs as ChannelCreateArguments)
            .delegate(ChatRequestListener(router, this))
            .activity(hostActivity)
            .configuration(ChatCreateInfoConfiguration(withToolbar = true))
            .build()
            .brick()
    }

    class ChatRequestListener(
        private val router: Router,
        private val componentProvider: ChatCreateInfoComponentProvider
    ) : ChatCreateDelegate {
        override fun onChatRequest(chatRequest: ChatRequest) {
            val createChannelRequest = chatRequest is CreateChannelRequest
            // Only channel and group-chat requests are expected. Any other request fails the
            // assertion, and neither branch below navigates for it.
            Assert.assertTrue(
                createChannelRequest || chatRequest is CreateGroupChatRequest
            )
            if (createChannelRequest) {
                router.navigate(
                    CreateChatArguments(
                        (componentProvider.navArgs as ChannelCreateArguments).source,
                        chatRequest
                    )
                )
            } else if (chatRequest is CreateGroupChatRequest) {
                router.navigate(
                    CreateChatArguments(
                        (componentProvider.navArgs as ChannelCreateArguments).source,
                        chatRequest
                    )
                )
            }
        }
    }
}
