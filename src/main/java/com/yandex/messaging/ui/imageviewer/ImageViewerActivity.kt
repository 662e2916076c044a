/*
 * Hosts the image viewer in an activity that must not run in the main process. When the messaging
 * SDK's profile flow emits, it builds the viewer's component from the intent arguments, the saved
 * state and the permission requester. It then shows the resulting controller in the brick's slot
 * and keeps it for state saving. Permission results and destruction are forwarded to the
 * requester.
 */
package com.yandex.messaging.ui.imageviewer

import android.content.Context
import android.os.Bundle
import com.yandex.alicekit.core.permissions.ActivityPermissionRequester
import com.yandex.alicekit.core.permissions.PermissionRequester
import androidx.lifecycle.lifecycleScope
import com.yandex.messaging.activity.BaseActivity
import com.yandex.messaging.sdk.MessagingSdk
import debug.Assertions
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import app.di.ui.ImageViewerController

class ImageViewerActivity : BaseActivity() {
    private val viewHolder: ImageViewerBrick by lazy { ImageViewerBrick(this) }
    private var viewer: ImageViewerController? = null

    private val permissions: PermissionRequester = ActivityPermissionRequester(this)

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        // Checked before super.onCreate, so a launch in the wrong process is caught before any
        // setup.
        assertNotInMainProcess()

        super.onCreate(savedInstanceState)

        setContentView(viewHolder.root)
        // Collected in lifecycleScope, so each profile emission rebuilds the component and
        // replaces the shown controller until the activity is destroyed.
        MessagingSdk.initialize(this).profileComponent().profileFlow().map { profileComponent ->
            Assertions.assertNotNull(
                "To start image viewer activity you should specify it arguments",
                intent.extras
            )
            // Without extras the assertion reports it and nothing is shown.
            intent.extras?.let {
                val profile = profileComponent
                val di = profile.imageViewerComponentBuilder().setFragmentManager(supportFragmentManager).setArgs(ImageViewerArgs.fromBundle(it))
                    .setViewSavedState(savedInstanceState).setPermissionsManager(permissions).build()

                val controller = di.viewerController
                viewer = controller
                viewHolder.slot.showBrick(controller)
            }
            Unit
        }.launchIn(lifecycleScope)

        if (MessagingSdk.initialize(this).messagingConfiguration.limitedAccess.isSharedElementTransitionEnabled()) {
            postponeEnterTransition()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The requester was built for this activity and is released with it.
        permissions.release()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Qualified with this because the parameter named permissions shadows the requester field.
        this.permissions.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Null until the profile flow first emits, and in that case no viewer state is saved.
        viewer?.onSaveInstanceState(outState)
    }
}
