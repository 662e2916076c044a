/*
 * Hosts an isolated chat screen whose dependency graph is rebuilt each time the activity-level
 * component flow emits. Each emitted ActivityComponent2 is turned into an IsolatedChatComponent
 * through the builder. The new component's timeline and settings bricks are placed into the
 * container slots. While the view lives, the fragment awaits the chat session holder of the newest
 * component. Session tracking follows onResume and onPause.
 */
package com.yandex.messaging.isolated

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import app.chat.admins.awaitUnit
import com.yandex.alicekit.core.permissions.FragmentPermissions
import com.yandex.alicekit.core.permissions.PermissionRequester
import com.yandex.messaging.internal.authorized.AuthorizedSessionTracker
import com.yandex.messaging.ui.timeline.ChatOpenArguments
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class IsolatedChatFragment : BaseChatFragment() {
    /**
     * Holds the latest built component. It is cleared in onDestroyView so that no view-bound graph
     * outlives the view.
     */
    private var component: IsolatedChatComponent? = null

    private val permissions: PermissionRequester by lazy {
        FragmentPermissions(this)
    }

    /**
     * Parsed once from the fragment arguments. requireArguments throws if no arguments were set.
     */
    private  val timelineArguments: ChatOpenArguments by lazy {
        requireArguments().let { ChatOpenArguments(it) }
    }

    private val sessionTracker: AuthorizedSessionTracker by lazy {
        AuthorizedSessionTracker(sessionSource())
    }

    /**
     * Falls back to all default values when the arguments carry no isolated chat config.
     */
    private val chatConfig: IsolatedChatConfig by lazy {
        timelineArguments.isolatedChatConfig ?: IsolatedChatConfig()
    }

    private val viewBinding: AuthBrickContainer by lazy {
        AuthBrickContainer(requireContext())
    }

    override val screenName = "chat"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = viewBinding.root as FrameLayout

    override fun onDestroyView() {
        super.onDestroyView()
        component = null
    }

    override fun onPause() {
        super.onPause()
        sessionTracker.onPause()
    }

    override fun onResume() {
        super.onResume()
        sessionTracker.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs side effects for each new component: it installs the touch event processor, swaps
        // in the component's bricks, then records it as the current component.
        val flow = createComponentFlow().onEach {
            (viewBinding.root as TouchEventFrameLayout).eventProcessor = it.analytics.createEventProcessor(viewBinding.root)
            viewBinding.contentSlot.showBrick(it.timelineView)
            viewBinding.hiddenSlot.showBrick(it.chatSettings)

            component = it
        }

        // Collection is tied to the view lifecycle scope, so it stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // The same collection awaits the session holder of each shown component; mapLatest cancels the wait
            // on the previous session holder when a new component arrives.
            flow.mapLatest {
                it.chatSessionHolder.awaitUnit()
            }.collect()
        }
    }

    private fun createComponentFlow(): Flow<IsolatedChatComponent> =
        ComponentFlow(activityComponentFlow(), this)

    /**
     * The builder inputs come from this fragment's lazy fields, so the first build also
     * initializes the arguments, permissions and config.
     */
    private fun buildComponent(parentComponent: ActivityComponent2): IsolatedChatComponent =
        parentComponent.isolatedChatBuilder
            .fragment(this)
            .timelineDependencies(timelineArguments)
            .permissions(permissions)
            .config(chatConfig)
            .build()

    /**
     * A cold flow adapter. Each collection subscribes to the upstream activity component flow and
     * maps every value through buildComponent.
     */
    private class ComponentFlow(
        private val upstream: Flow<ActivityComponent2>,
        private val fragment: IsolatedChatFragment
    ) : Flow<IsolatedChatComponent> {
        override suspend fun collect(collector: FlowCollector<IsolatedChatComponent>) {
            upstream.collect(ComponentCollector(collector, fragment))
        }

        private class ComponentCollector(
            private val collector: FlowCollector<IsolatedChatComponent>,
            private val fragment: IsolatedChatFragment
        ) : FlowCollector<ActivityComponent2> {
            /**
             * The build runs on the collector's coroutine, so a slow build delays the next
             * upstream value.
             */
            override suspend fun emit(value: ActivityComponent2) {
                collector.emit(fragment.buildComponent(value))
            }
        }
    }
}
