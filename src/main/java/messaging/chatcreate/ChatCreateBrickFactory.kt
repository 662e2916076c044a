/*
 * Provides the chat-creation screen as a BrickFragment. It waits for the activity component,
 * builds the chat-create component with the toolbar enabled, and returns that component's brick.
 * The nested listener decides what list actions do. Tapping a user opens a chat with them, the
 * default action shares an invite link, and context actions open URLs. Other item types fail an
 * assertion, and any selection change throws.
 */
package messaging.chatcreate

import android.app.Activity
import android.content.Context
import analytics.NavigationSource
import app.common.InviteSharer
import app.logging.Assertions
import app.navigation3.BrickFragment
import app.navigation3.Router
import com.yandex.messaging.ChatIdMapper
import com.yandex.messaging.activity.MessengerActivityComponent
import com.yandex.messaging.internal.entities.BusinessItem
import com.yandex.messaging.ui.timeline.ChatOpenArguments
import com.yandex.messaging.ui.userlist.UserListListener
import kotlinx.coroutines.Deferred

class ChatCreateBrickFactory(
    activity: Activity,
    activityComponentAsync: Deferred<MessengerActivityComponent>,
) : BrickFragment(activity, activityComponentAsync) {

    /**
     * Suspends until the deferred activity component is ready.
     */
    override suspend fun loadComponent(): Any? {
        val component = activityComponent.await()
        val router = component.router()
        val inviteSharer = component.inviteSharer()

        val userListViewComponent = component.chatCreateComponentBuilder()
            .permissions(permissions)
            .configuration(ChatCreateConfiguration(withToolbar = true))
            .userListDelegate(ChatCreateUserListListener(router, inviteSharer, this))
            .build()
        return userListViewComponent.brick()
    }

    /**
     * Keeps the factory so it can read navArgs when the action fires, not when the listener is
     * built.
     */
    class ChatCreateUserListListener(
        private val router: Router,
        private val inviteSharer: InviteSharer,
        private val factory: ChatCreateBrickFactory
    ) : UserListListener {
        override fun onItemClick(item: BusinessItem) {
            if (item is BusinessItem.User) {
                router.openTimeline(
                    ChatOpenArguments(
                        source = NavigationSource.CreateChat,
                        chatRequest = ChatIdMapper.fromUserId(item.guid)
                    )
                )
            } else {
                // Other item types fail only while assertions are enabled; otherwise the click is
                // ignored.
                if (!Assertions.isDisabled()) {
                    Assertions.fail("type of item ${item.javaClass.simpleName} not supported here")
                }
            }
        }

        /**
         * Always throws, because this list is never used in selection mode.
         */
        override fun onItemSelectionChanged(item: BusinessItem, isSelected: Boolean) {
            throw IllegalStateException("this list can't be selectable")
        }

        override fun onContextAction(context: Context, url: String) {
            router.openUrl(url)
        }

        override fun onDefaultAction() {
            // The cast requires the nav args to be ChatCreateArguments; any other type throws
            // ClassCastException.
            inviteSharer.shareInviteLink((factory.navArgs as ChatCreateArguments).source)
        }

    }
}
