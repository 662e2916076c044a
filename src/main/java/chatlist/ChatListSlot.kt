/*
 * Hosts the chat list in the chat_list_slot container as a brick-based fragment. One
 * AuthStarterBrick is created lazily and serves both as the brick controller and as the starter
 * brick handed to the chat-list component builder. loadComponent waits for the activity component
 * and builds a ChatListFoldersBrick from it. onResume marks that brick's current page active once
 * it is the completed brick.
 */
package chatlist

import android.app.Activity
import android.view.View
import android.view.WindowInsets
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import app.auth2.AuthStarterBrick
import com.yandex.bricks.Brick
import com.yandex.messaging.R
import com.yandex.messaging.activity.MessengerActivityComponent
import app.navigation3.BrickFragment
import kotlinx.coroutines.Deferred

class ChatListSlot(
    activity: Activity,
    activityComponentAsync: Deferred<MessengerActivityComponent>
) : BrickFragment(activity, activityComponentAsync) {

    override fun getContainerSlotId() = R.id.chat_list_slot

    private val starterBrick: AuthStarterBrick by lazy {
        createChatListComponent(activity)
    }

    override fun getBrickController(): Brick? = starterBrick

    private fun createChatListComponent(activity: Activity): AuthStarterBrick {
        return AuthStarterBrick(activity)
    }

    /**
     * Pads the view by the system bar insets on every side and returns the insets unconsumed, so
     * they still reach other views.
     */
    override fun applyInsets(v: View, insets: WindowInsets): WindowInsets {
        val systemBars: Insets = WindowInsetsCompat.toWindowInsetsCompat(insets).getInsets(WindowInsetsCompat.Type.systemBars())
        v.updatePadding(
            left = systemBars.left,
            top = systemBars.top,
            right = systemBars.right,
            bottom = systemBars.bottom
        )
        return insets
    }

    override fun onResume() {
        super.onResume()
        onBrickResumed()
    }

    private fun onBrickResumed() {
        (completedBrick as? ChatListFoldersBrick)?.setCurrentPageActive()
    }

    /**
     * Suspends until the activity component is ready. navArgs must be ChatInfoRouteParams or the
     * cast throws, and when there is no parent fragment this fragment owns the stores.
     */
    override suspend fun loadComponent(): ChatListFoldersBrick {
        val messengerComponent = activityComponent.await() as MessengerActivityComponent
        return messengerComponent.chatListComponentBuilder()
            .setStarterBrick(starterBrick)
            .setChatInfoRouteParams(navArgs as ChatInfoRouteParams)
            .setActivityExtensions(this)
            .setStoreOwner(parentFragment ?: this)
            .build()
            .chatListFoldersBrick
    }
}
