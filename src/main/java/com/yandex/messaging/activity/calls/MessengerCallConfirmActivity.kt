/*
 * Shows a confirmation screen before an outgoing call, built from whatever activity component the
 * current profile provides. onCreate sets the brick layout as content, then collects the profile
 * flow; each emitted profile yields a fresh ActivityComponent that is stored in ActivityScope and
 * passed to attachComponent. attachComponent parses the launch intent and finishes the activity
 * unless it is a CallConfirm action; otherwise it inserts a CallConfirmController into the slot.
 * Auth results come back through onActivityResult, and the controller's listener either finishes
 * the activity or opens the outgoing call via the component's link opener.
 */
package com.yandex.messaging.activity.calls

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout

import calls.CallConfirmController

import com.yandex.alicekit.core.views.ViewLifecycle
import com.yandex.bricks.BrickSlotView
import com.yandex.bricks.SlotBrick
import com.yandex.dsl.views.layouts.frameLayout
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.action.MessagingAction
import com.yandex.messaging.activity.MessagingActivity
import com.yandex.messaging.internal.BackendCompatibilityStatus
import com.yandex.messaging.internal.entities.message.calls.CallParams
import com.yandex.messaging.metrica.OpenSource
import com.yandex.messaging.sdk.MessagingSdk

import components.ActivityComponent

import disposables.Subscription

import feedback.FeedbackLauncher

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

import viewdsl.Brick
import viewdsl.BrickScope
import viewdsl.view

class MessengerCallConfirmActivity : MessagingActivity() {
    private val scope = ActivityScope(this)
    private val content by lazy { ContentBrick() }
    private var callConfirmController: CallConfirmController? = null
    private var compatibilitySubscription: Subscription? = null

    private fun getActivityComponent() = scope.component

    private fun attachComponent(activityComponent: ActivityComponent) {
        // Closed first because attachComponent runs again for each new profile; without this,
        // subscriptions from earlier components would pile up and keep firing.
        compatibilitySubscription?.close()
        compatibilitySubscription = activityComponent.compatibilityObservable().subscribe { status ->
            if (status == BackendCompatibilityStatus.FULL_OUTDATED) {
                FeedbackLauncher.launch(this)
            }
        }
        // The same launch intent is parsed again on every profile emission, so each component sees
        // the same action.
        val request = activityComponent.linkIntentParser().parse(intent).action()
        if (request !is MessagingAction.CallConfirm) {
            finish()
        } else {
            val component = activityComponent.callConfirmComponentBuilder()
                .chatRequest(request.chatRequest())
                .callParams(request.callParams())
                .build()
            // callConfirmController ends up pointing at the controller of the most recent
            // component, which is the one onActivityResult notifies.
            val controller = component.callConfirmController()
            controller.setAuthDelegate(object : CallConfirmController.AuthDelegate {
                override fun requestAuth() {
                    // This request code is the value onActivityResult checks to route the auth
                    // result back to the controller.
                    component.authStarter().startAuth(2561, "android_messenger_create_call")
                }
            })

            content.slot.insert(controller)
            callConfirmController = controller
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2561) {
            // -1 is Activity.RESULT_OK; any other result code, such as a cancelled login, goes to
            // onAuthCanceled. If no controller exists yet, the safe calls drop the result.
            if (resultCode == -1) {
                callConfirmController?.onAuthSucceeded()
            } else {
                callConfirmController?.onAuthCanceled()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The root must be set before the component flow starts, because the component builder
        // receives content.root as its view.
        setContentView(content.root)

        this.scope.launchWithComponent { component -> attachComponent(component) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the subscription is released here; the collecting coroutine runs in ViewLifecycle's
        // scope for this activity.
        this.compatibilitySubscription?.close()
        this.compatibilitySubscription = null
    }

    private inner class ActivityScope(
        private val activity: MessagingActivity
    ) {
        var component: ActivityComponent? = null
            private set

        // Collects the activity component of every profile within the activity's lifecycle scope.
        inline fun launchWithComponent(crossinline block: (ActivityComponent) -> Unit) {
            ViewLifecycle.coroutineScope(activity).launch {
                componentFlow(activity).collect { block(it) }
            }
        }

        private fun componentFlow(activity: MessagingActivity): Flow<ActivityComponent> =
            MessagingSdk
                .get(activity)
                .profileManager()
                .profileFlow()
                .map { profile ->
                    val activityComponent = profile
                        .activityComponentBuilder()
                        .activity(activity)
                        .view(content.root)
                        .listener(CallConfirmCallbacks())
                        .build()

                    // Stored as a side effect of the mapping so that CallConfirmCallbacks can read
                    // the latest component later through getActivityComponent.
                    component = activityComponent

                    activityComponent
                }
    }

    private inner class CallConfirmCallbacks : CallConfirmController.Listener {
        override fun close() {
            finish()
        }

        override fun startCall(
            chatRequest: ChatRequest,
            callParams: CallParams
        ) {
            // If no component has been built yet, or it has no link opener, the request to start a
            // call is ignored without any feedback.
            val component = getActivityComponent() ?: return
            val deeplinkHandler = component.linkOpener() ?: return

            deeplinkHandler.open(
                this@MessengerCallConfirmActivity,
                MessagingAction.OpenOutgoingCall(
                    chatRequest,
                    callParams
                ),
                OpenSource.Screen.CALL_CONFIRM
            )
        }
    }

    inner class ContentBrick : Brick(this@MessengerCallConfirmActivity) {
        val slot = SlotBrick(view<BrickSlotView>())

        override fun BrickScope.createRoot(): FrameLayout {
            return frameLayout {
                slot.slotView().invoke {
                    // -2 is WRAP_CONTENT, but width and height are then set to -1, MATCH_PARENT,
                    // so the slot fills the whole frame.
                    val params = defaultLayoutParams(-2, -2) as FrameLayout.LayoutParams
                    params.width = -1
                    params.height = -1
                    layoutParams = params
                }
            }
        }
    }
}
