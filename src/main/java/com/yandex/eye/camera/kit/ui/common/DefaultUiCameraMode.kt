/*
 * Adds media picking from the system chooser to camera modes that show the default preview
 * fragment. mediaTypes sets the image and video flags for both the gallery flow and the chooser.
 * pickMedia runs in the mode's coroutine scope and first asks the host for storage read
 * permission. Once permission is granted, it opens the chooser and passes the first returned Uri,
 * or null, to onGalleryFileSelected. Subclasses override that hook, and the default only logs.
 */
package com.yandex.eye.camera.kit.ui.common

import an.UiCameraModeView
import an.MediaPicker
import an.UiCameraModePresenter

import android.Manifest
import android.net.Uri

import com.yandex.eye.camera.kit.EyeCameraPreviewFragment
import com.yandex.eye.camera.kit.EyeMediaType
import com.yandex.eye.camera.kit.EyePermissionRequest
import com.yandex.eye.camera.kit.R
import com.yandex.eye.camera.kit.ui.AbstractCameraMode
import com.yandex.eye.gallery.GalleryHelper
import com.yandex.eye.gallery.MediaGallery
import com.yandex.eye.gallery.MediaGalleryFactory

import fn.Logger2

import kotlinx.coroutines.launch

abstract class DefaultUiCameraMode<VIEW : UiCameraModeView, PRESENTER : UiCameraModePresenter> : AbstractCameraMode<VIEW, PRESENTER>(),
    MediaPicker {

    /**
     * A marker for the type of media that this mode can use
     */
    abstract val mediaTypes: List<EyeMediaType>

    open val isMultipleSelection: Boolean = false

    override val fragmentClass: Class<*> = EyeCameraPreviewFragment::class.java

    /**
     * This is created on first access, which needs a host with a non-null hostActivity, so it must
     * be first used while the mode is active.
     */
    private val gallery: MediaGalleryFactory by lazy { MediaGallery(host!!.hostActivity!!.applicationContext) }

    protected val gallerySource: GalleryHelper by lazy {
        object : GalleryHelper {
            /**
             * Each call builds a new flow from the current mediaTypes; for example, mediaTypes of
             * [IMAGE] passes true for images and false for videos.
             */
            override fun get() = gallery.getMediaFlow(
                mediaTypes.contains(EyeMediaType.IMAGE),
                mediaTypes.contains(EyeMediaType.VIDEO)
            )
        }
    }

    override fun pickMedia() {
        launch {

            val permissionRequests = listOf(
                EyePermissionRequest(
                    R.string.eye_permissions_open_gallery,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    R.string.eye_permissions_storage
                )
            )

            // If the mode is not active, nothing is requested and no callback runs.
            val host = this@DefaultUiCameraMode.host ?: return@launch

            if (host.requestPermissions(permissionRequests)) {
                // The host is read again after the permission call suspends, so if it has since
                // become null, files is null and the callback receives null.
                val files = this@DefaultUiCameraMode.host?.getFileFromSystemChooser(
                    chooseImages = mediaTypes.contains(EyeMediaType.IMAGE),
                    chooseVideos = mediaTypes.contains(EyeMediaType.VIDEO),
                    chooseMultiple = isMultipleSelection
                )

                // only take first file so far
                onGalleryFileSelected(files?.firstOrNull())
            }
        }
    }

    /**
     * The uri is null when the chooser returned nothing or an empty list, so overrides must handle
     * null.
     */
    protected open fun onGalleryFileSelected(uri: Uri?) {
        Logger2.error(
            "DefaultUiCameraMode",
            "Unhandled file from gallery $uri"
        )
    }
}
