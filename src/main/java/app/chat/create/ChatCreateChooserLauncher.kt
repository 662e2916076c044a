/*
 * Hosts the member chooser as a brick fragment and turns the chosen members into a chat-creation
 * request. Its listener reads the kind of request from the navigation arguments. It then opens the
 * timeline of the new chat.
 */
package app.chat.create

import android.app.Activity
import app.navigation3.BrickFragment
import com.yandex.bricks.Brick
import com.yandex.messaging.ChatIdMapper
import com.yandex.messaging.CreateChannelRequest
import com.yandex.messaging.CreateFamilyChatRequest
import com.yandex.messaging.CreateGroupChatRequest
import com.yandex.messaging.activity.MessengerActivityComponent
import com.yandex.messaging.internal.entities.BusinessItem
import com.yandex.messaging.ui.timeline.ChatOpenArguments
import java.util.ArrayList
import kotlinx.coroutines.Deferred

class ChatCreateChooserLauncher(activity: Activity, activityComponentAsync: Deferred<MessengerActivityComponent>) : BrickFragment(activity, activityComponentAsync) {

    /**
     * Suspends until the activity component is ready. navArgs must be CreateChatArguments, or the
     * casts throw ClassCastException. The toolbar is always enabled here.
     */
    override suspend fun loadComponent(): Brick {
        val component = activityComponent.await()
        return component.chatCreateChooserBuilder()
            .delegate(CreateChatMembersListener(component))
            .activity(hostActivity)
            .arguments(navArgs as CreateChatArguments)
            .configuration(ChatCreateChooserConfiguration(true))
            .source((navArgs as CreateChatArguments).source)
            .build()
            .brick()
    }

    /**
     * Inner so that it reads the launcher's navArgs at the moment members are confirmed, not when
     * the brick is built.
     */
    private inner class CreateChatMembersListener(private val component: MessengerActivityComponent):ChatMembersListener {
        override fun onMembersSelected(members: Array<BusinessItem>) {
            // Collects only the member keys; for members with keys "a" and "b" the array becomes
            // ["a", "b"], and an empty selection gives an empty array.
            val selectedKeys = ArrayList<String>(members.size)
            for (item in members) {
                selectedKeys.add(item.key)
            }
            val selectedKeysArray:Array<String?> = arrayOfNulls(selectedKeys.size);
            selectedKeys.toArray(selectedKeysArray)

            val request = (navArgs as CreateChatArguments).chatRequest
            // Picks the factory by the request's type. The channel factory takes the keys as
            // varargs (spread with *), while group and family take the array itself; any other
            // request type throws IllegalStateException through error().
            val chatRequest = when(request) {
                is CreateChannelRequest -> {
                    ChatIdMapper.createChannel(request.inviteText(), request.name(), request.description(), request.avatar(), request.isPublic(), *selectedKeysArray)
                }
                is CreateGroupChatRequest -> {
                    ChatIdMapper.createGroupChat(request.inviteText(), request.name(), request.description(), selectedKeysArray, request.avatar())
                }
                is CreateFamilyChatRequest -> {
                    ChatIdMapper.createFamilyChat(request.familyName, selectedKeysArray)
                }
                else -> {
                    error("Unexpected chat request: $request")
                }
            }
            // The second argument passes true for the new timeline (the router's requestScreenFlag).
            this.component.router().openTimeline(
                ChatOpenArguments((navArgs as CreateChatArguments).source, chatRequest), true
            )
        }
    }
}
