package com.yandex.eye.camera.kit.ui

import android.content.Context
import android.os.Parcelable
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.yandex.eye.camera.kit.EyePermissionRequest

import zm.CameraHost
import zm.CameraModePresenter
import zm.CameraModeView

/**
 * Multiple modes define different elements of camera
 *
 *      1. Fragment associated with mode
 *      2. View associated with mode
 *      3. Presenter for the view associated with mode
 *      4. Mode-specific parameters associated with mode
 *
 * Every mode can provide custom fragment containing specific elements of camera
 * or reuse [EyeCameraPreviewFragment] to display default camera preview
 */
interface CameraMode<VIEW : CameraModeView, PRESENTER : CameraModePresenter> : Parcelable {
    /**
     * Called when the mode becomes current; deactivate ends that period.
     */
    fun activate(cameraHost: CameraHost)

    fun getLayoutId(): Int

    val presenter: PRESENTER

    fun createView(inflatedView: View): VIEW

    /**
     * This property defines, which perspective's fragment should be visible on the screen
     */
    val fragmentClass: Class<*>

    /**
     * The hidden flag reports whether the keyboard has just been hidden.
     */
    fun onKeyboardStateChanged(hidden: Boolean)

    fun deactivate()

    /**
     * Default does nothing; modes override it only when they need the activity.
     */
    fun attachToActivity(activity: FragmentActivity) = Unit

    val isActive: Boolean

    val permissionRequests: List<EyePermissionRequest>

    /**
     * Returns true when the mode handled the back press itself; the default leaves it to the
     * caller.
     */
    fun onBackPressed(): Boolean = false

    fun getModeName(context: Context): String

    val logTag: String
}
