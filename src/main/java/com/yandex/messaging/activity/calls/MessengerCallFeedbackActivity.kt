/*
 * Shows the call feedback screen and rebuilds its content for each profile the SDK emits. onCreate
 * sets the root view, then starts collecting the profile flow. For each profile, a
 * FeedbackComponent is built from this activity, the root view, a finish callback, the shared
 * permission delegate and the intent extras. The component is then stored in ComponentHolder and
 * passed to attachComponent, which subscribes to backend compatibility and inserts the built
 * feature into the view slot. Later lifecycle calls act on the latest stored component and
 * subscription.
 */
package com.yandex.messaging.activity.calls

import android.content.Intent
import android.os.Bundle
import callfeedback.CallFeedbackFeature
import com.yandex.alicekit.core.permissions.ActivityPermissions
import com.yandex.alicekit.core.permissions.PermissionsDelegate
import com.yandex.alicekit.core.views.ViewLifecycle
import com.yandex.messaging.activity.MessagingActivity
import com.yandex.messaging.internal.BackendCompatibilityStatus
import com.yandex.messaging.sdk.MessagingSdk
import feedback.FeedbackComponent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import launcher.FeedbackLauncher
import subscriptions.Subscription

class MessengerCallFeedbackActivity : MessagingActivity() {
    private val componentHolder: ComponentHolder = ComponentHolder(this)
    /**
     * Built lazily, so the views are first created by setContentView in onCreate, after
     * super.onCreate has run.
     */
    private val viewHolder: FeedbackViewHolder by lazy { FeedbackViewHolder(this) }
    private val permissionHandler: PermissionsDelegate = ActivityPermissions(this)

    private var subscription: Subscription? = null
    private var feature: CallFeedbackFeature? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewHolder.root)
        componentHolder.observe {
            attachComponent(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // The component stays null until the first profile is emitted, so a resume before that
        // does nothing.
        getComponent()?.syncController()?.resume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closing here stops the outdated-backend handler from reacting after the activity is
        // destroyed.
        subscription?.close()
        subscription = null
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The intent must be set before recreate, because the rebuilt components read their
        // arguments from activity.intent.extras.
        setIntent(intent)
        recreate()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results reach the same delegate that each component received through permissions(), so
        // requests made by the feature get their answers.
        permissionHandler.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun attachComponent(component: FeedbackComponent) {
        // The previous subscription is closed first, so after each profile emission only one
        // compatibility subscription stays open.
        subscription?.close()
        subscription = null
        subscription = component.compatibility().subscribe { status ->
            // The backend no longer supports this client version.
            if (status == BackendCompatibilityStatus.FULL_OUTDATED) {
                FeedbackLauncher.onBackendOutdated(this)
            }
        }
        val feature = component.featureBuilder().build().feature()
        viewHolder.feedbackSlot().insert(feature)
        this.feature = feature
    }

    private fun getComponent(): FeedbackComponent? {
        return componentHolder.component
    }

    private inner class ComponentHolder(private val activity: MessagingActivity) {
        var component: FeedbackComponent? = null
            private set

        // Collects a freshly built component for every profile emission on the activity's scope.
        inline fun observe(crossinline onComponent: (FeedbackComponent) -> Unit) {
            ViewLifecycle.scopeOf(activity).launch {
                buildComponentFlow(activity).collect { onComponent(it) }
            }
        }

        private fun buildComponentFlow(activity: MessagingActivity): Flow<FeedbackComponent> {
            return MessagingSdk.from(activity).profileManager().profileFlow()
                    .map {
                        val built = it.callFeedbackBuilder().activity(this@MessengerCallFeedbackActivity)
                                .view(viewHolder.root)
                                .onFinish(this@MessengerCallFeedbackActivity::finish)
                                .permissions(permissionHandler)
                                .arguments(activity.intent.extras)
                                .build()
                        // The component is stored inside map, before collect calls onComponent, so
                        // getComponent already returns it while attachComponent runs.
                        component = built
                        built
                    }
        }
    }

    companion object
}
