package com.yandex.messaging.ui.timeline

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.auth2.AuthStarterBrick
import app.chat.admins.awaitUnit
import com.yandex.bricks.Brick
import com.yandex.messaging.action.MessagingAction
import app.navigation3.BrickFragment
import chatcomponent.OnboardingArguments
import com.yandex.messaging.R
import com.yandex.messaging.activity.MessengerActivityComponent
import com.yandex.messaging.ui.onboarding.OnboardingShowingType
import analytics.NavigationSource
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import android.widget.Toast

class TimelineFragment(
    activity: Activity,
    activityComponentAsync: Deferred<MessengerActivityComponent>,
) : BrickFragment(activity, activityComponentAsync) {
    /**
     * Built lazily and only once; the first await starts the build, so the activity component is
     * not requested until the view or the brick needs it.
     */
    private val componentAsync: Deferred<TimelineComponent> = lifecycleScope.async(
        start = CoroutineStart.LAZY
    ) { buildComponent() }
    private val helper: AuthStarterBrick by lazy { AuthStarterBrick(activity) }

    /** Organization name the toast was last shown for; kept across collection restarts. */
    private var toastOrganizationName: Any? = null

    override fun getBrickController(): Brick? = helper

    /** The chat this screen opens, from the fragment's arguments. */
    private val args: ChatOpenArguments get() = ChatOpenArguments(requireArguments())

    // True when the new arguments open the same chat with no message or target to jump to.
    override fun onBackPressed(newArguments: Bundle?): Boolean {
        return newArguments != null && ChatOpenArguments(newArguments).let {
            it.chatRequest == ChatOpenArguments(requireArguments()).chatRequest
                    && it.messageRef == null
                    && it.chatOpenTarget == null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Keeps the message store subscribed for as long as the view exists; the value it
            // yields is ignored.
            componentAsync.await().messageStore().awaitUnit()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts on return, so each
            // restart collects the chat store again; the toast shows only when the organization changes.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                val deps = componentAsync.await()
                deps.chatStore().observe(Unit).collect { chatData ->
                    if (deps.router().canShowOnboarding(OnboardingShowingType.OrganizationSwitch) &&
                        chatData.isGuest
                    ) {
                        deps.chatInput().openOnboarding(
                            OnboardingArguments(
                                NavigationSource.Timeline,
                                MessagingAction.OpenChat(
                                    chatRequest = args.chatRequest,
                                    messageRef = args.messageRef,
                                    chatOpenTarget = args.chatOpenTarget,
                                )
                            )
                        )
                    }

                    val toastStringRes = if (chatData.isGuest) {
                        R.string.change_organization_toast_guest
                    } else {
                        R.string.change_organization_toast
                    }
                    // The toast is shown when the organization differs from the last one shown,
                    // guest or not; only the wording changes.
                    if (chatData.organizationName != toastOrganizationName) {
                        toastOrganizationName = chatData.organizationName
                        Toast.makeText(hostActivity, hostActivity.getString(toastStringRes, chatData.organizationName), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    /**
     * Shares the same deferred component, so loading the brick and the view coroutines never build
     * it twice.
     */
    override suspend fun loadComponent(): Any? = componentAsync.await().timelineViewModel()

    private suspend fun buildComponent(): TimelineComponent {
        return activityComponent.await().timelineComponentBuilder()
            .fragment(this)
            .dependencies(args)
            .connection(helper)
            .permissions(permissions)
            .build()
    }
}
