/*
 * Hosts a call feedback screen: onCreate shows the feedback view, then collects a flow that builds
 * a feedback component against this activity from each profile component the messaging SDK emits.
 * CallStateHolder creates that flow, CallFeedbackFlow wraps the profile flow,
 * CallFeedbackCollector builds each component, and CallStateCollector passes it to applyComponent,
 * which mounts the component's controller in the view. Each applied component replaces the
 * backend-status subscription of the one before it, and onDestroy closes the last one. Launch
 * arguments travel as intent extras made by createIntent.
 */
package com.yandex.messaging.activity.calls

import android.content.Context
import android.content.Intent
import android.os.Bundle
import kotlinx.coroutines.launch
import com.yandex.alicekit.core.permissions.ActivityPermissionRequester
import com.yandex.alicekit.core.permissions.PermissionRequester
import com.yandex.messaging.activity.BaseActivity
import com.yandex.messaging.internal.BackendCompatibilityStatus
import com.yandex.messaging.profile.ProfileComponent
import com.yandex.messaging.sdk.MessagingSdk
import app.chat.di.FeedbackComponent
import il.Subscription
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.ui.callfeedback.CallFeedbackBrick
import dialogs.UpdateDialogs

class MessengerCallActivity : BaseActivity() {

    /**
     * As an inner class instance built at field initialization, the holder's activity is this same
     * activity.
     */
    private val callStateHolder = CallStateHolder(this)

    private var feedbackBrick: CallFeedbackBrick? = null

    private var subscription: Subscription? = null

    /**
     * Built on first access, which is the setContentView call in onCreate, so the view is created
     * only after super.onCreate has run.
     */
    private val callFeedbackView: CallFeedbackView by lazy {
        CallFeedbackView(this)
    }

    private val permissionRequester: PermissionRequester = ActivityPermissionRequester(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(callFeedbackView.root)

        // The collection lives in the activity scope, and every component the flow emits goes
        // through applyComponent in turn.
        callStateHolder.activity.activityScope().launch {
            callStateHolder.createFlow(callStateHolder.activity)
                .collect(CallStateCollector(this@MessengerCallActivity))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        subscription?.close()
        subscription = null
    }

    /**
     * Recreating makes the next onCreate build a new component, because the arguments are read
     * from the current intent's extras only during component building.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        recreate()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding lets permission requests that the component makes through this requester
        // receive their results.
        permissionRequester.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun applyComponent(component: FeedbackComponent) {
        // Closing the old subscription first means only the latest component's store can trigger
        // the update dialog.
        subscription?.close()
        subscription?.let {
            subscription = null
        }
        subscription = component.feedbackStore.subscribe {
            onBackendStatus(it)
        }
        val brick = component.feedbackSubcomponent.build().feedbackController
        callFeedbackView.brick.showBrick(brick)
        feedbackBrick = brick
    }

    private fun onBackendStatus(it: BackendCompatibilityStatus) {
        // Every other status is ignored here.
        if (it == BackendCompatibilityStatus.FULL_OUTDATED) {
            UpdateDialogs.showUpdateRequiredDialog(this)
        }
    }

    private class CallStateCollector(
        private val activity: MessengerCallActivity
    ) : FlowCollector<FeedbackComponent> {
        override suspend fun emit(value: FeedbackComponent) {
            activity.applyComponent(value)
        }

    }

    private class FinishCallback(private val activity: MessengerCallActivity)
        : CallFeedbackBrick.CallFeedbackNavigator {
        override fun onNavigate() {
            activity.finish()
        }
    }

    private class CallFeedbackCollector(
        private val collector: FlowCollector<FeedbackComponent>,
        private val owner: MessengerCallActivity,
        private val activity: BaseActivity,
        private val holder: CallStateHolder
    ) : FlowCollector<ProfileComponent> {
        override suspend fun emit(value: ProfileComponent) {
            // If the intent carries no extras, requireNotNull throws IllegalStateException and the
            // collection fails.
            val component = value.feedbackComponentBuilder()
                .withActivity(owner)
                .view(owner.callFeedbackView.root)
                .withNavigator(FinishCallback(owner))
                .withPermissions(owner.permissionRequester)
                .withArguments(MessengerCallFeedbackArguments.fromBundle(requireNotNull(activity.intent.extras)))
                .build()
            // The holder keeps the latest built component before it is handed downstream.
            holder.feedbackComponent = component
            collector.emit(component)
        }
    }


    private class CallFeedbackFlow(
        private val upstream: Flow<ProfileComponent>,
        private val owner: MessengerCallActivity,
        private val activity: BaseActivity,
        private val holder: CallStateHolder
    ) : Flow<FeedbackComponent> {
        override suspend fun collect(collector: FlowCollector<FeedbackComponent>) {
            // Each collection wraps the downstream collector, so every profile emission becomes
            // one component emission.
            upstream.collect(CallFeedbackCollector(collector, owner, activity, holder))
        }
    }

    private inner class CallStateHolder(
        val activity: BaseActivity
    ) {

        var feedbackComponent: FeedbackComponent? = null

        fun createFlow(activity: BaseActivity): Flow<FeedbackComponent> {
            val upstream = MessagingSdk.initialize(activity).profileComponent().profileFlow()
            return CallFeedbackFlow(
                upstream = upstream,
                owner = this@MessengerCallActivity,
                activity = activity,
                holder = this
            )
        }
    }

    companion object CallIntentFactory {

        fun createIntent(context: Context, args: MessengerCallFeedbackArguments): Intent {
            return Intent(context, MessengerCallActivity::class.java).apply {
                // replaceExtras discards any extras already on the intent, so the arguments bundle
                // is all the activity reads.
                replaceExtras(args.toBundle())
            }
        }
    }
}
