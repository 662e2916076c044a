/*
 * Hosts the poll info screen. It reads the poll arguments from saved state or the launch intent,
 * then collects the messaging SDK's profile flow. For each emitted profile it builds a poll info
 * component and shows that component's controller in the screen holder's brick slot. One
 * permission requester is shared between the component and the activity's permission callback,
 * which forwards results to it. Window insets pad the slot so its content clears the system bars.
 */
package com.yandex.messaging.ui.pollinfo

import android.os.Bundle
import android.os.PersistableBundle
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import logging.Assertions
import app.poll.PollOptionInfoRouter
import com.yandex.alicekit.core.permissions.ActivityPermissionRequester
import com.yandex.messaging.activity.BaseActivity
import com.yandex.messaging.extension.view.setInsetsListenerCompat
import com.yandex.messaging.sdk.MessagingSdk
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class PollInfoActivity : BaseActivity() {
    private val screenHolder by lazy { createScreenHolder() }
    private val permissionsHelper by lazy { createPermissionsHelper() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(screenHolder.root)
        // Saved state is read first and the intent is the fallback; onSaveInstanceState stores the
        // launch extras under this same class-name key.
        val argBundle = savedInstanceState?.getBundle(PollInfoArguments::class.java.name) ?: intent.extras
        val arguments = argBundle?.let(::PollInfoArguments)
        // Without arguments the assertion reports it and the method stops early, leaving the
        // layout set but no controller shown and no insets listener installed.
        Assertions.assertNotNull(arguments)
        if (arguments == null) {
            return
        }
        // Collection runs in lifecycleScope, so it ends with the activity; a fresh component is
        // built every time the profile flow emits.
        MessagingSdk.initialize(this)
            .profileComponent().profileFlow()
            .onEach { profileComponent ->
                val component = profileComponent.pollInfoComponentBuilder()
                    .activity(this)
                    .setPermissionsManager(permissionsHelper)
                    .setPollInfoDependencies(PollOptionInfoRouter.ActivityRouter(this))
                    .setPollInfoArgs(arguments)
                    .build()

                screenHolder.brickSlot.showBrick(component.pollInfoController)
            }
            .launchIn(lifecycleScope)
        initWindowInsets()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding lets the requester that was handed to the component receive results for the
        // requests it started.
        permissionsHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        outState.putBundle(PollInfoArguments::class.java.name, intent.extras)
    }

    private fun createScreenHolder() = PollInfoBrick2(this)

    private fun createPermissionsHelper() = ActivityPermissionRequester(this)

    private fun initWindowInsets() {
        screenHolder.brickSlot.getView().setInsetsListenerCompat { view, windowInsetsCompat -> applyWindowInsets(view, windowInsetsCompat) }
    }

    /**
     * Pads the slot view by the system bar insets and returns the insets unconsumed, so child
     * views still receive them.
     */
    private fun applyWindowInsets(view: View, windowInsetsCompat: WindowInsetsCompat): WindowInsetsCompat {
        val insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom)
        return windowInsetsCompat
    }
}
