/*
 * Shows a bottom-sheet dialog for creating a chat or a channel, with an AuthStarterBrick slot and
 * a Compose view stacked in one FrameLayout. onCreateView builds the brick and stores it before
 * anything can touch the lazy view subcomponent, which needs that brick and supplies the chat and
 * channel controllers. Each creation action registers a dismissing callback on its controller,
 * then starts the flow and binds it to lifecycleScope through closeOnScopeCancel. onDestroyView
 * resets the callbacks only when the subcomponent was already built, so teardown never builds it
 * just to clear it.
 */
package chat.creation.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.lifecycleScope
import app.auth.factories.ChannelCreationAuthBrick
import app.auth2.AuthStarterBrick
import app.factories.closeOnScopeCancel
import app.navigation3.ComposeBottomSheetFragment
import chatlist.PassportAuthBrick
import com.yandex.bricks.BrickSlotView
import com.yandex.messaging.activity.MessengerActivityComponent
import com.yandex.messaging.profile.ProfileComponent
import messaging.chatcreate.ChatCreateArguments
import chatcreateinfo.ChatCreateInfoArguments
import inject.Inject
import ui.common.MessengerTheme
import viewmodel.subcomponent.SubcomponentHolder
import component.ActivityComponentProvider

internal class TelemessengerCreationDialogFragment(
    activityComponentAsync: ActivityComponentProvider,
    profileComponentAsync: ActivityComponentProvider,
) : ComposeBottomSheetFragment(activityComponentAsync, profileComponentAsync) {

    /**
     * Built once, on first use of either controller, and cached after that; requireNotNull throws
     * IllegalArgumentException if this runs before onCreateView has stored the brick.
     */
    private val viewComponentLazy: Lazy<SubcomponentHolder> = lazy {
        val authStarter = requireNotNull(authStarterBrick) {
            "authStarterBrick must be initialized before accessing viewComponent"
        }
        // Unchecked cast: it throws ClassCastException if the provider's component is not a
        // MessengerActivityComponent.
        val activityComponent = activityComponentAsync.component as MessengerActivityComponent
        activityComponent.viewComponentBuilder()
            .setAuthStarter(authStarter)
            .build()
    }

    private val viewComponent: SubcomponentHolder get() = viewComponentLazy.value

    /**
     * Both controller getters go through viewComponent, so the first call to either one builds the
     * subcomponent.
     */
    private val channelController: ChannelCreationAuthBrick get() = viewComponent.dependencies
    private val chatController: PassportAuthBrick get() = viewComponent.subcomponent

    private var authStarterBrick: AuthStarterBrick? = null

    /**
     * Suspends until the profile component resolves, then builds a fresh subcomponent on every
     * call only to take its view model factory.
     */
    override suspend fun loadContent(): CreationViewModel.Factory {
        val component = getProfileComponent().awaitComponent() as ProfileComponent
        return component.builder().create().viewModelFactory
    }

    @Composable
    override fun DialogContent(modifier: Modifier) {
        TelemessengerCreationDialog(
            onClose = { dismiss() },
            onCreateChat = ::onCreateChat,
            onCreateChannel = ::onCreateChannel,
            modifier = modifier,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Removes the dim overlay behind the sheet, if a dialog window exists at this point.
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

        val context = requireContext()
        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )

        val rootLayout = FrameLayout(context).apply {
            id = View.generateViewId()
            layoutParams = params
        }

        // The brick is made anew for each view and added before the ComposeView, so it is the
        // first child of the FrameLayout.
        val authStarter = AuthStarterBrick(requireActivity())
        BrickSlotView(context).apply {
            id = View.generateViewId()
            rootLayout.addView(this)
            insertBrick(authStarter)
        }
        // From here on, viewComponentLazy can initialize without failing.
        authStarterBrick = authStarter

        ComposeView(context).apply {
            layoutParams = params
            // Disposes the composition when the view tree's lifecycle is destroyed, not when the
            // view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                Inject(
                    profileComponentGetter = ::loadContent,
                    activityComponentGetter = { getActivityComponent().awaitComponent() },
                ) {
                    MessengerTheme {
                        DialogContent(modifier = Modifier)
                    }
                }
            }
            rootLayout.addView(this)
        }

        return rootLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this check, clearing callbacks would force the lazy to build a subcomponent for
        // a view that is going away.
        if (viewComponentLazy.isInitialized()) {
            chatController.setCallback(null)
            channelController.setPendingCallback(null)
        }
        authStarterBrick = null
    }

    private fun onCreateChannel(arguments: ChatCreateInfoArguments) {
        // The callback is set before the flow starts so that its completion can dismiss the
        // dialog.
        channelController.setPendingCallback { dismiss() }
        channelController.startWithArguments(arguments).closeOnScopeCancel(lifecycleScope)
    }

    private fun onCreateChat(arguments: ChatCreateArguments) {
        chatController.setCallback { dismiss() }
        chatController.startAuth(arguments).closeOnScopeCancel(lifecycleScope)
    }
}
