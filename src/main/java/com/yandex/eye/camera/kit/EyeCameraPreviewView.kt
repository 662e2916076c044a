/*
 * Makes a TextureView that runs the camera preview by itself, outside any fragment. On
 * construction it finds the shared EyeCameraViewModel through the enclosing activity, sets
 * PreviewMode and registers itself as the preview surface. A private LifecycleRegistry follows
 * window attach, detach and visibility. cameraPreviewController observes that registry to pause
 * and resume the preview. The registry's coroutine scope keeps the size-change logging alive only
 * while the view is attached.
 */
package com.yandex.eye.camera.kit

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.TextureView
import android.view.View
import androidx.annotation.Keep
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.ViewTreeViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Logger
import mode.PreviewMode
import reporting.ErrorReporter

@Keep
class EyeCameraPreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextureView(context, attrs, defStyleAttr) {

    /**
     * This is a var because each attach needs a new registry: the old one is left DESTROYED on
     * detach, and a DESTROYED lifecycle cannot move again.
     */
    private var lifecycleRegistry: LifecycleRegistry

    /**
     * Reads lifecycleRegistry on every call, so it always exposes the registry that is current
     * after a replacement.
     */
    private val lifecycleOwner = object : LifecycleOwner {
        override fun getLifecycle(): Lifecycle = lifecycleRegistry
    }

    /**
     * Reaching RESUMED calls onResume. Leaving RESUMED, whether for CREATED or DESTROYED, calls
     * onPause.
     */
    private val cameraPreviewController = object : DefaultLifecycleObserver {
        override fun onPause(owner: LifecycleOwner) {
            Logger.log(TAG, "Pausing camera preview")
            cameraViewModel.pausePreview()
        }

        override fun onResume(owner: LifecycleOwner) {
            Logger.log(TAG, "Resuming camera preview")
            cameraViewModel.resumePreview()
        }
    }

    /**
     * First used in init, before the view is attached. An activity that is a ViewModelStoreOwner
     * wins over the view-tree lookup, and owner!! throws if neither yields an owner.
     */
    private val cameraViewModel by lazy {
        val owner = if (activity is ViewModelStoreOwner) {
            activity as ViewModelStoreOwner
        } else {
            ViewTreeViewModelStoreOwner.get(this)
        }
        ViewModelProvider(owner!!, ViewModelProvider.AndroidViewModelFactory(activity.application))[EyeCameraViewModel::class.java]
    }

    /**
     * Unwraps ContextWrapper layers; for example, a ContextThemeWrapper around an activity returns
     * that activity. A chain that ends without an activity throws.
     */
    private val activity: Activity
        get() {
            var ctx: Context? = context
            while (ctx != null) {
                ctx = when (ctx) {
                    is Activity -> return ctx
                    is ContextWrapper -> ctx.baseContext
                    else -> null
                }
            }
            throw IllegalStateException("Activity not found")
        }

    init {
        // The registry starts in INITIALIZED, which onWindowVisibilityChanged leaves untouched
        // until attach.
        lifecycleRegistry = LifecycleRegistry(lifecycleOwner)
        cameraViewModel.setMode(PreviewMode)
        cameraViewModel.setPreviewSurface(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Replacing the destroyed registry also gives a fresh lifecycleScope, because the previous
        // scope was cancelled at detach.
        lifecycleRegistry = LifecycleRegistry(lifecycleOwner)

        // The state is only CREATED, so the preview does not resume until the window becomes
        // visible.
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        lifecycleRegistry.addObserver(cameraPreviewController)

        cameraViewModel.previewSizeChanges().onEach {
            Logger.log(TAG, "Preview size changed $it")
        }.launchIn(lifecycleOwner.lifecycleScope)

        cameraViewModel.surfaceSizeChanges().onEach {
            Logger.log(TAG, "Surface size changed $it")
        }.launchIn(lifecycleOwner.lifecycleScope)

        ErrorReporter.instance().previewTracker().onStart()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Moving a RESUMED registry to DESTROYED first dispatches ON_PAUSE, which pauses the
        // preview, and it also cancels the size-change collectors.
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        ErrorReporter.instance().previewTracker().onStop()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)

        // For example, GONE while RESUMED drops the state to CREATED and pauses the preview. The
        // CREATED check leaves INITIALIZED and DESTROYED registries alone.
        if (visibility == View.VISIBLE) {
            lifecycleRegistry.currentState = Lifecycle.State.RESUMED
        } else if (lifecycleRegistry.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            lifecycleRegistry.currentState = Lifecycle.State.CREATED
        }
    }

    companion object {

        private const val TAG = "EyeCameraPreviewView"
    }
}
