/*
 * Shows an outgoing-call confirmation screen whose content is the root of a lazily built CallBrick
 * holding one brick slot. In onCreate the activity sets that root as content, starts collecting
 * chat request components (one per profile the SDK emits) and registers an auth result launcher.
 * Each component reaches bindComponent, which replaces the backend-status subscription and parses
 * the launching intent. A CallConfirm action builds a call brick and shows it in the slot; any
 * other action finishes the activity. Closing that brick starts auth, and the auth result resumes
 * the brick with or without a dialog.
 */
package app.callconfirm

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import analytics.NavigationSource
import app.auth2.StartAuthContract
import app.auth2.StartAuthRequest
import app.chat.di.ChatRequestComponent
import app.view.ActivityLayoutBuilder
import app.view.BrickHost2
import app.view.ContextFactory
import app.view.ViewContainer
import app.view.createView
import calls.ui.OutgoingCallBrick
import com.yandex.alicekit.core.views.ActivityFlows
import com.yandex.bricks.BrickSlotBinder
import com.yandex.bricks.BrickSlotView
import com.yandex.dsl.views.layouts.AnkoFrameLayout
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.action.MessagingAction
import com.yandex.messaging.activity.BaseActivity
import com.yandex.messaging.internal.BackendCompatibilityStatus
import com.yandex.messaging.internal.entities.message.calls.CallParams
import com.yandex.messaging.profile.ProfileComponent
import com.yandex.messaging.sdk.MessagingSdk
import dialogs.UpdateDialogs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import subscriptions.Subscription

class CallConfirmActivity : BaseActivity() {

    /**
     * Keeps the most recent chat request component; CallEventListener reads it through
     * chatRequestComponent.
     */
    private val holder = ChatHolder(this)

    /**
     * The brick is first read in onCreate by setContentView, so that instance is also the one
     * whose root is passed to every chat component builder.
     */
    private val brickLazy: Lazy<CallBrick> = lazy { createBrick() }
    /**
     * Stays null until a CallConfirm action is shown, so an auth result arriving earlier resumes
     * nothing.
     */
    private var callFragment: OutgoingCallBrick? = null

    /**
     * Backend-status subscription of the latest component; it is closed on every rebind and in
     * onDestroy.
     */
    private var disposable: Subscription? = null

    private val brick: CallBrick
        get() = brickLazy.value

    private lateinit var authLauncher: ActivityResultLauncher<StartAuthRequest>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before collecting components because createChatFlow passes brick.root as the
        // component's view.
        setContentView(brick.root)
        holder.collectComponents { component ->
            bindComponent(component)
        }
        // Registration happens in onCreate, as AndroidX requires launchers to be registered before
        // the activity is started.
        authLauncher = registerForActivityResult(StartAuthContract()) { resultCode ->
            if (resultCode == Activity.RESULT_OK) {
                callFragment?.resumeWithDialog()
            } else {
                callFragment?.resumeWithoutDialog()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.close()
        disposable = null
    }

    private fun bindComponent(chatRequestComponent: ChatRequestComponent) {
        // Each profile emission yields a new component, so the previous store's subscription is
        // closed first; otherwise older stores would keep calling onBackendStatus.
        disposable?.close()
        val disposable = chatRequestComponent.chatStore().subscribe { backendCompatibilityStatus ->
            onBackendStatus(backendCompatibilityStatus)
        }
        this.disposable = disposable
        // The intent is parsed again with each new component's formatter.
        val parsedIntent =
            chatRequestComponent.formatter.parse(intent)
                .action
        // The safe cast yields null for any other action type, which leads to finish().
        val confirm = parsedIntent as? MessagingAction.CallConfirm
        if (confirm != null) {
            val callComponent = chatRequestComponent.callSubcomponent
                .chatRequest(confirm.chatRequest)
                .callParams(confirm.callParams)
                .build()
            // callInitializer and callBrick refer to the same object.
            val callInitializer = callComponent.brick()
            val callBrick = callInitializer
            // Closing the call brick starts the auth flow; its result is handled by the launcher
            // registered in onCreate.
            callInitializer.setCloseListener(object: OutgoingCallBrick.CloseListener {
                override fun onClose() {
                    authLauncher.launch(
                        StartAuthRequest(
                            "android_messenger_create_call"
                        )
                    )
                }
            })
            brick.slot.showBrick(callBrick)
            // Kept so the auth result callback can resume this brick.
            callFragment = callBrick
        } else {
            finish()
        }
    }

    private fun onBackendStatus(status: BackendCompatibilityStatus) {
        // Only FULL_OUTDATED shows the update dialog; every other status is ignored.
        if (status == BackendCompatibilityStatus.FULL_OUTDATED) {
            UpdateDialogs.showUpdateRequiredDialog(this)
        }
    }

    private fun createBrick() : CallBrick {
        return CallBrick()
    }

    /**
     * Null until the first profile has produced a component.
     */
    private val chatRequestComponent: ChatRequestComponent?
        get() = holder.chatRequestComponent

    private inner class ChatHolder(private val activity: BaseActivity) {
        /**
         * Written only inside createChatFlow, just before each component is emitted.
         */
        var chatRequestComponent: ChatRequestComponent? = null
            private set

        // Collects chat components in the activity's scope and hands each one over.
        inline fun collectComponents(crossinline onComponent: (ChatRequestComponent) -> Unit) {
            ActivityFlows.scopeOf(activity).launch {
                createChatFlow(activity).collect(object : FlowCollector<ChatRequestComponent> {
                    override suspend fun emit(value: ChatRequestComponent) {
                        onComponent(value)
                    }
                })
            }
        }

        private fun createChatFlow(activity: BaseActivity): Flow<ChatRequestComponent> {
            val profileFlow = MessagingSdk.from(activity).sdkComponent.profiles()
            // Each call to collect collects the profiles flow again and builds fresh components.
            return object : Flow<ChatRequestComponent> {

                override suspend fun collect(collector: FlowCollector<ChatRequestComponent>) {
                    profileFlow.collect(object : FlowCollector<ProfileComponent> {

                        override suspend fun emit(value: ProfileComponent) {
                            val chatRequestComponent = value
                                .chatComponentBuilder()
                                .activity(activity)
                                .view(brick.root)
                                .callNavigation((CallEventListener()))
                                .build()
                            // Stored before emitting, so bindComponent and CallEventListener see
                            // the same component.
                            this@ChatHolder.chatRequestComponent = chatRequestComponent
                            collector.emit(chatRequestComponent)
                        }
                    })
                }
            }
        }
    }

    private inner class CallEventListener : OutgoingCallBrick.CallNavigation {
        override fun openCall(chatRequest: ChatRequest, callParams: CallParams) {
            // If there is no component or messageComponent yet, the safe calls open nothing.
            chatRequestComponent?.messageComponent?.open(
                this@CallConfirmActivity,
                MessagingAction.OpenOutgoingCall(
                    chatRequest,
                    callParams
                ), NavigationSource.CallActivity
            )
        }

        override fun close() {
            finish()
        }
    }

    inner class CallBrick : ActivityLayoutBuilder(this@CallConfirmActivity) {

        val slot: BrickSlotBinder

        init {
            // createView is taken as a (Context, Int, Int) function reference.
            val factory: (Context, Int, Int) -> BrickSlotView = ::createView
            val view = factory(ContextFactory.wrap(ctx, 0), 0, 0)
            // Attach the slot view when this builder collects child views.
            val builder: Any = this
            // The builder is typed as Any so the ViewContainer check compiles; the view is added
            // only when that check passes.
            if (builder is ViewContainer)
                builder.addView(view)
            // The slot wraps the same view that layout() later puts into the frame.
            slot = BrickSlotBinder(view)
        }

        private fun applyFullLayout(layout: AnkoFrameLayout, view: View) {
            // Params are created as WRAP_CONTENT and then set to MATCH_PARENT, so the slot view
            // fills the frame.
            view.layoutParams = layout.createLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
                .apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }
        }

        override fun BrickHost2.layout(): FrameLayout {
            val ankoFrameLayout = AnkoFrameLayout(ContextFactory.wrap(ctx, 0), 0, 0)
            if (this is ViewContainer)
                this.addView(ankoFrameLayout)
            // The slot view becomes the frame's current view and gets the full-size layout.
            ankoFrameLayout.currentView(slot.slotView) {
                applyFullLayout(ankoFrameLayout, this)
            }
            return ankoFrameLayout
        }
    }
}
