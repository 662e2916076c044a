/*
 * Hosts a call screen that can show over the lock screen. On creation it collects a flow that
 * builds a chat component for each emitted profile. Each component closes and replaces the storage
 * session and backend-status subscriptions and inserts a new call screen into the brick's slot.
 * The holder keeps the latest component for the chat callbacks and onStart. Key-up, new-intent,
 * picture-in-picture, permission and saved-state events are forwarded onward, and the session is
 * released between onStop and onStart.
 */
package com.yandex.messaging.activity.calls

import analytics.NavigationSource
import android.app.KeyguardManager
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import calls.ui.CallScreen
import calls.ui.ChatCallbacks
import com.yandex.alicekit.core.permissions.ActivityPermissionRequester
import com.yandex.alicekit.core.permissions.PermissionRequester
import com.yandex.alicekit.core.views.ActivityFlows
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.action.MessagingAction
import com.yandex.messaging.activity.BaseActivity
import com.yandex.messaging.internal.BackendCompatibilityStatus
import com.yandex.messaging.sdk.MessagingSdk
import app.chat.di.ChatComponent
import dialogs.UpdateDialogs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import subscriptions.Subscription

class CallActivity : BaseActivity() {
    inner class CallComponentHolder(val activity: BaseActivity) {

        /**
         * Stays null until the first profile is emitted, so readers must handle a missing
         * component.
         */
        var component: ChatComponent? = null
            private set

        // Builds a call component for every profile emitted and remembers the latest one.
        fun createComponentFlow(activity: BaseActivity): Flow<ChatComponent> =
            MessagingSdk.from(activity).profileHolder().profileFlow().map { profile ->
                val intent = activity.intent
                // The extras may be null, and they are passed to the builder as they are.
                val createCallWithModePayload = intent?.extras
                val build = profile.callComponentBuilder()
                    .arguments(createCallWithModePayload)
                    .activity(activity)
                    .view(getCallViewModel().root)
                    .callbacks(CallListener())
                    .permissionRequester(permissionRequester)
                    .build()
                // The component is stored before it is returned, so getActiveComponent already
                // sees it when setupCallScreen runs for this emission.
                component = build
                build
            }
    }

    inner class CallListener : ChatCallbacks {
        override fun onRequest(chatLink: ChatRequest) {
            // If no component has been built yet, the request is dropped.
            getActiveComponent()?.chatOpener?.open(
                this@CallActivity,
                MessagingAction.OpenChat(chatLink),
                NavigationSource.CallActivity
            )
        }

        override fun onReset() {
            // Finishing leads to onDestroy, which closes both subscriptions.
            finish()
        }
    }

    private val componentHolder = CallComponentHolder(this)
    /**
     * The brick is built on first use, so setContentView and the component builder share one root
     * view.
     */
    private val viewModelLazy = lazy { CallsScreenBrick(this) }
    private var callScreen: CallScreen? = null
    private var sessionHandle: Subscription? = null
    private var statusHandle: Subscription? = null
    /**
     * Permission results reach this requester through onRequestPermissionsResult.
     */
    private val permissionRequester: PermissionRequester = ActivityPermissionRequester(this)

    private fun getActiveComponent(): ChatComponent? = this.componentHolder.component

    private fun getCallViewModel(): CallsScreenBrick = this.viewModelLazy.value

    private fun onBackendStatusChanged(status: BackendCompatibilityStatus) {
        if (status == BackendCompatibilityStatus.FULL_OUTDATED) {
            UpdateDialogs.showUpdateRequiredDialog(this)
        }
    }

    private fun setupCallScreen(component: ChatComponent) {
        // Each new profile replaces the old subscriptions, so only one session and one status
        // listener stay open.
        sessionHandle?.close()
        sessionHandle = component.internalStorage.subscribe()
        this.statusHandle?.close()
        this.statusHandle = component.messagingComponent.subscribe(::onBackendStatusChanged)
        val screen = component.viewComponentBuilder.build().callScreen()
        // Every emission inserts a fresh call screen, and callScreen then points to the newest
        // one.
        getCallViewModel().slot.insert(screen)
        this.callScreen = screen
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        prepareBeforeCreate()
        super.onCreate(savedInstanceState)
        setContentView(getCallViewModel().root)
        val holder = componentHolder
        ActivityFlows.coroutineScope(holder.activity).launch {
            holder.createComponentFlow(holder.activity).collect { setupCallScreen(it) }
        }
        setShowWhenLocked(true)
        setTurnScreenOn(true)
        // The lock screen is dismissed with no callback, so the result of the request is not
        // observed.
        val keyguardManager = getSystemService("keyguard") as KeyguardManager
        keyguardManager.requestDismissKeyguard(this, null)
    }

    override fun onDestroy() {
        super.onDestroy()
        sessionHandle?.close()
        this.sessionHandle = null
        statusHandle?.close()
        this.statusHandle = null
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        val callScreen = this.callScreen
        // A key the call screen handles is consumed by returning true. Before a screen exists, or
        // for other keys, the default handling runs.
        return if (callScreen != null && callScreen.onMediaButton(keyCode)) {
           true
        } else {
            super.onKeyUp(keyCode, event)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val callScreen = this.callScreen
        if (callScreen != null) {
            callScreen.onNewIntent(intent)
        }

    }

    override fun onPause() {
        super.onPause()
        // Pausing without finishing skips the transition animation.
        if (!isFinishing) {
            overridePendingTransition(0, 0)
        }
    }

    override fun onPictureInPictureModeChanged(isPipMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isPipMode, newConfig)
        this.callScreen?.onConfigurationChanged(isPipMode, newConfig)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        this.permissionRequester.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        this.callScreen?.saveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // With no component yet, no session is opened here. setupCallScreen opens one when the
        // component arrives.
        val component = getActiveComponent()
        if (component != null) {
            this.sessionHandle?.close()
            this.sessionHandle = component.internalStorage.subscribe()
        }
    }

    override fun onStop() {
        super.onStop()
        // Only the storage session is released while stopped. The status subscription lives until
        // onDestroy.
        this.sessionHandle?.close()
        this.sessionHandle = null
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // Leaving the app through home asks the call screen to enter picture-in-picture, unless
        // the activity is already finishing.
        if (!isFinishing) {
            this.callScreen?.enterPictureInPictureIfPossible()
        }
    }
}
