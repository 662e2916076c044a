/*
 * A photo capture mode for a camera UI. It declares the permissions it needs, builds its view
 * holder and a lazily created controller that also serves as presenter, and turns a shutter press
 * or a gallery pick into a camera result for the host. With an output URI, captures are written to
 * that file and gallery picks are copied there. Without one, a captured bitmap is rotated and
 * returned, or the picked URI is passed through. The output URI and the gallery flag are written
 * to and read from a Parcel in that order.
 */
package com.yandex.eye.camera.kit.ui.photo

import android.Manifest
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.view.View

import com.yandex.eye.camera.kit.EyeCameraResult
import com.yandex.eye.camera.kit.EyeMediaType
import com.yandex.eye.camera.kit.EyeOrientation
import com.yandex.eye.camera.kit.EyePermissionRequest
import com.yandex.eye.camera.kit.R
import com.yandex.eye.camera.kit.ui.common.DefaultUiCameraMode
import com.yandex.eye.camera.kit.util.rotateBitmap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import reporting.ErrorReporter
import host.CameraHost

class PhotoCameraMode(
    private val outputUri: Uri? = null,
    private val showGalleryButton: Boolean = false
): DefaultUiCameraMode<PhotoModeView, PhotoModeState>(), PhotoModeContract, Parcelable {

    companion object {
        @JvmField
        val CREATOR = CameraModeCreator
    }

    override val logTag: String = "PHOTO"

    override val layoutId = R.layout.eye_camera_photo_mode_layout

    /**
     * Created on first access from the mode's coroutine context and the mode itself; the gallery
     * is passed only when showGalleryButton is true, otherwise null.
     */
    private val controller: PhotoModeController by lazy {
        val shownGallery = if (showGalleryButton) gallery else null
        PhotoModeController(coroutineContext, this, shownGallery)
    }

    /**
     * Returns the same controller instance, so the view and the capture code share one state
     * object.
     */
    override val presenter: PhotoModeState
        get() = controller

    override val mediaTypes: List<EyeMediaType> =
        listOf(EyeMediaType.IMAGE)

    /**
     * Camera and read-storage permissions are always requested; write-storage is added only on API
     * level P and below, giving three entries there and two on newer versions.
     */
    private val permissionRequests2: List<EyePermissionRequest> = buildList {
        add(EyePermissionRequest(
            descriptionId = R.string.eye_permissions_take_photo,
            permission = Manifest.permission.CAMERA,
            permissionNameId = R.string.eye_permissions_camera
        ))

        add(EyePermissionRequest(
            descriptionId = R.string.eye_permissions_take_photo,
            permission = Manifest.permission.READ_EXTERNAL_STORAGE,
            permissionNameId = R.string.eye_permissions_storage
        ))

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            add(EyePermissionRequest(
                descriptionId = R.string.eye_permissions_take_photo,
                permission = Manifest.permission.WRITE_EXTERNAL_STORAGE,
                permissionNameId = R.string.eye_permissions_storage
            ))
        }
    }


    override fun getPermissionRequests() = permissionRequests2

    override fun getModeName(context: Context): String = context.getString(R.string.eye_photo_mode_name)

    override fun createView(inflatedView: View): PhotoModeView {
        return PhotoModeViewHolder(inflatedView)
    }

    override fun activate(cameraHost: CameraHost) {
        super.activate(cameraHost)
        ErrorReporter.getInstance().onModeActivated()
    }

    override fun deactivate() {
        super.deactivate()
        ErrorReporter.getInstance().onModeDeactivated()
    }

    override fun onGalleryFileSelected(uri: Uri?) {
        // A null URI ends the call without sending any result.
        uri ?: return

        // The copy runs on the IO dispatcher while the host shows progress, and the result is
        // posted on Main only after it finishes; any exception becomes an Error result, and
        // progress is cleared in finally either way.
        if (outputUri != null) {
            launch {
                host?.setInProgress(true, this)

                try {
                    // Copy the picked gallery image into the requested output location
                    withContext(Dispatchers.IO) {
                        host?.hostActivity?.contentResolver?.run {
                            openOutputStream(outputUri)?.use { output ->
                                openInputStream(uri)?.use { input ->
                                    input.copyTo(output)
                                }
                            }
                        }
                    }

                    withContext(Dispatchers.Main) {
                        host?.onCameraResult(EyeCameraResult.Photo(outputUri))
                    }
                } catch (e: Exception) {
                    host?.onCameraResult(EyeCameraResult.Error(e))
                } finally {
                    host?.setInProgress(false, this)
                }
            }
        } else {
            // Without an output URI, the picked gallery URI itself is returned as the photo.
            host?.onCameraResult(EyeCameraResult.Photo(uri))
        }
    }

    /**
     * Holds the current capture coroutine; takePhoto ignores presses while it is still active, so
     * at most one capture runs at a time.
     */
    private var inProgressJob: Job? = null

    override fun takePhoto(orientation: EyeOrientation) {
        val host = host ?: return

        if (inProgressJob?.isActive == true) {
            return
        }

        // Set before launching and cleared in finally, so the flag stays true for the whole job,
        // including when it fails.
        controller.setCaptureInProgress(true)

        inProgressJob = launch {
            try {
                if (outputUri != null) {
                    // A false return sends no result, but the finally block still clears both
                    // progress flags.
                    if (host.cameraController.takePhotoToFile(outputUri, orientation)) {
                        host.setInProgress(true, this)
                        // Re-reads the mode's host property instead of using the local captured at
                        // the start, and the safe call skips the result if it is null at this
                        // point.
                        this@PhotoCameraMode.host?.onCameraResult(EyeCameraResult.Photo(outputUri))
                    }
                } else {
                    val bitmap = host.cameraController.takePhotoBitmap()
                    // A null bitmap likewise sends nothing; otherwise the bitmap is rotated by the
                    // orientation's degrees before being returned.
                    if (bitmap != null) {
                        host.setInProgress(true, this)
                        val rotated = rotateBitmap(bitmap, orientation.degrees)
                        this@PhotoCameraMode.host?.onCameraResult(EyeCameraResult.PhotoBitmap(rotated))
                    }
                }
            } catch (e: Exception) {
                host.onCameraResult(EyeCameraResult.Error(e))
            } finally {
                controller.setCaptureInProgress(false)
                host.setInProgress(false, this)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The field order must match createFromParcel: the URI first, then the flag as the int 1
        // or 0.
        dest.writeParcelable(outputUri, flags)
        dest.writeInt(if (showGalleryButton) 1 else 0)
    }

    object CameraModeCreator : Parcelable.Creator<PhotoCameraMode> {

        override fun createFromParcel(source: Parcel): PhotoCameraMode {
            val uri: Uri? = source.readParcelable(PhotoCameraMode::class.java.classLoader)
            // Any nonzero int reads back as true.
            val showGalleryButton = source.readInt() != 0
            return PhotoCameraMode(uri, showGalleryButton)
        }

        override fun newArray(size: Int): Array<PhotoCameraMode?> {
            return arrayOfNulls(size)
        }
    }
}
