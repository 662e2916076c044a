package chatlist

import activity.ActivityComponentProvider
import android.app.Activity
import android.view.View
import android.view.WindowInsets
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import app.auth2.AuthStarterBrick
import com.yandex.messaging.R
import com.yandex.messaging.activity.MessengerActivityComponent
import app.navigation3.BrickFragment

class ChatListSlot(
    activity: Activity,
    activityComponentAsync: ActivityComponentProvider
) : BrickFragment<ChatListFoldersBrick, ChatListRouteParams>(activity, activityComponentAsync) {

    override val containerSlotId = R.id.chat_list_slot

    /**
     * The lazy delegate creates the controller on first access and reuses that same instance,
     * which loadComponent passes into the builder.
     */
    override val brickController: AuthStarterBrick by lazy {
        createChatListComponent(activity)
    }

    private fun createChatListComponent(activity: Activity): AuthStarterBrick {
        return AuthStarterBrick(activity)
    }

    /**
     * Pads every side by the queried insets. The insets are returned unconsumed, so child views
     * still receive them.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        val systemBars: Insets = WindowInsetsCompat.toWindowInsetsCompat(insets).f(WindowInsetsCompat.Type.h())
        v.updatePadding(
            left = systemBars.left,
            top = systemBars.top,
            right = systemBars.right,
            bottom = systemBars.bottom
        )
        return insets
    }

    override fun onBrickResumed() {
        // Does nothing while completedBrick is still null.
        completedBrick?.setCurrentPageActive()
    }

    override suspend fun loadComponent(): ChatListFoldersBrick {
        // Suspends until the activity component is ready. The cast throws if the component is not
        // a MessengerActivityComponent.
        val messengerComponent = activityComponentAsync.awaitComponent() as MessengerActivityComponent
        return messengerComponent.chatListComponentBuilder()
            .brickController(brickController)
            .routeParams(routeParams)
            .slot(this)
            .hostFragment(parentFragment ?: this)
            .build()
            .brick()
    }
}
