/*
 * Ties a camera mode's coroutine scope and active state to the host it is attached to. activate
 * cancels the current context, builds a new one from the host scope, and stores the host.
 * deactivate cancels that context and clears the host. isActive depends only on whether a host is
 * stored. By default the mode requests camera permission.
 */
package com.yandex.eye.camera.kit.ui

import android.Manifest

import com.yandex.eye.camera.kit.EyePermissionRequest
import com.yandex.eye.camera.kit.R

import fn.Logger2

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.cancel

import kotlin.coroutines.CoroutineContext

import zm.CameraHost
import zm.CameraExceptionHandlers
import zm.CameraModePresenter
import zm.CameraModeView

abstract class AbstractCameraMode<VIEW : CameraModeView, PRESENTER : CameraModePresenter> :
    CameraMode<VIEW, PRESENTER>, CoroutineScope {
    protected var host: CameraHost? = null
        private set

    /**
     * One handler instance is reused in the initial context and in every context rebuilt by
     * activate.
     */
    private val exceptionHandler: CoroutineExceptionHandler = CameraExceptionHandlers.createHandler()

    // Replaced on every activation so that the mode's jobs follow the host's scope
    private var scopeContext: CoroutineContext =
        SupervisorJob() + exceptionHandler + CoroutineName("cameraModeScope")

    final override val coroutineContext: CoroutineContext
        get() = scopeContext

    override val isActive: Boolean
        get() = host != null

    override val permissionRequests: List<EyePermissionRequest> = listOf(
        EyePermissionRequest(
            R.string.eye_permissions_work_with_camera,
            Manifest.permission.CAMERA,
            R.string.eye_permissions_camera
        )
    )

    override fun activate(cameraHost: CameraHost) {
        Logger2.debug(logTag, "Activating")
        // Cancels the job of the previous context, so coroutines from the initial scope or an
        // earlier activation stop before the new scope replaces it.
        scopeContext.cancel()
        // The SupervisorJob is a child of the host's Job, so cancelling the host scope cancels the
        // mode's coroutines, while one failing child does not cancel its siblings.
        scopeContext = cameraHost.hostScope.coroutineContext +
            SupervisorJob(cameraHost.hostScope.coroutineContext[Job]) + exceptionHandler +
            CoroutineName("cameraModeScope")
        host = cameraHost
    }

    override fun onKeyboardStateChanged(hidden: Boolean) {
        Logger2.debug(logTag, "Keyboard state $hidden")
    }

    override fun deactivate() {
        Logger2.debug(logTag, "Deactivating")
        // The context stays cancelled until the next activate, so coroutines launched in between
        // are cancelled at once.
        scopeContext.cancel()
        host = null
    }
}
