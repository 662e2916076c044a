/*
 * A video-capture camera mode that ties a lazily built presenter to the camera host and turns
 * record, stop, back and gallery actions into camera calls and camera results. The presenter gets
 * this mode as its contract, so it calls back into startRecording and stopRecording. Start and
 * stop work runs as coroutines kept in recordingJob, which stop, back press and deactivate each
 * cancel. Leaving mid-recording cancels the camera recording and clears keep-screen-on. The mode
 * is Parcelable, writing output URI, maximum duration and gallery flag in the order CREATOR reads
 * them back.
 */
package com.yandex.eye.camera.kit.ui.video

import android.Manifest
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import android.view.View

import videomode.CameraModePresenter
import videomode.VideoCameraPresenter
import videomode.VideoCameraModeViewImpl
import videomode.VideoModeContract

import com.yandex.eye.camera.kit.EyeCameraResult
import com.yandex.eye.camera.kit.EyeMediaType
import com.yandex.eye.camera.kit.EyeOrientation
import com.yandex.eye.camera.kit.EyePermissionRequest
import com.yandex.eye.camera.kit.R
import com.yandex.eye.camera.kit.ui.common.DefaultUiCameraMode

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import reporting.ErrorReporter
import camerahost.CameraHost

internal open class VideoCameraMode constructor(
    private val outputUri: Uri?,
    private val maxDuration: Long,
    private val showGalleryButton: Boolean = false
) : DefaultUiCameraMode<VideoCameraModeView, CameraModePresenter>(), VideoModeContract {

    private val modeId = "VIDEO"

    /**
     * The presenter is built on first read of presenter, when coroutineContext and this mode are
     * in place; the gallery source is passed only when showGalleryButton is true.
     */
    private val presenterLazy = lazy {
        VideoCameraPresenter(
            coroutineContext = coroutineContext,
            mode = this,
            source = if (showGalleryButton) gallerySource else null,
            recordDuration = maxDuration
        )
    }

    /**
     * The sequence is evaluated once into a list at construction: four requests on API 28 and
     * below, three above, all sharing the same rationale string.
     */
    private val permissionList = sequence {
        yield(
            EyePermissionRequest(
                R.string.eye_permissions_record_video,
                Manifest.permission.CAMERA,
                R.string.eye_permissions_camera
            )
        )
        yield(
            EyePermissionRequest(
                R.string.eye_permissions_record_video,
                Manifest.permission.RECORD_AUDIO,
                R.string.eye_permissions_audio
            )
        )
        yield(
            EyePermissionRequest(
                R.string.eye_permissions_record_video,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                R.string.eye_permissions_storage
            )
        )
        // Write access to external storage is only requested up to API 28
        if (Build.VERSION.SDK_INT <= 28) {
            yield(
                EyePermissionRequest(
                    R.string.eye_permissions_record_video,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    R.string.eye_permissions_storage
                )
            )
        }
    }.toList()

    private val videoPresenter: VideoCameraPresenter get() = presenterLazy.value

    override val presenter: CameraModePresenter get() = videoPresenter

    override fun activate(cameraHost: CameraHost) {
        super.activate(cameraHost)
        ErrorReporter.getInstance().onModeActivated()
    }

    override val layoutId: Int get() = R.layout.eye_camera_video_mode_layout

    override val mediaTypes: List<EyeMediaType> = listOf(EyeMediaType.VIDEO)

    override val permissionRequests: List<EyePermissionRequest>
        get() = permissionList

    /**
     * This holds the latest start or stop coroutine; each call replaces it, so only the newest one
     * can be cancelled.
     */
    private var recordingJob: Job? = null

    override fun createView(inflatedView: View): VideoCameraModeView =
        VideoCameraModeViewImpl(inflatedView)

    /**
     * Without an attached host this does nothing. Otherwise the screen stays on for the whole
     * recording, and recording starts in a coroutine; a null outputUri is passed to the controller
     * as is.
     */
    override fun startRecording(orientation: EyeOrientation) {
        Log.v("VideoCameraMode", "Recording started")
        host?.let { host ->
            ErrorReporter.getInstance().onRecordingStarted()
            host.keepScreenOn(true)
            recordingJob = launch {
                host.cameraController.startVideoRecording(orientation, outputUri)
            }
        }
    }

    override fun stopRecording() {
        Log.v("VideoCameraMode", "Recording stopped")
        host?.let { host ->
            ErrorReporter.getInstance().onRecordingStopped()
            host.keepScreenOn(false)
            // Any pending start coroutine is cancelled before the stop coroutine replaces it.
            recordingJob?.cancel()
            recordingJob = launch {
                // A null result ends the coroutine quietly, and Uri.EMPTY is skipped too, so only
                // a real URI is delivered as a Video result.
                val uri = host.cameraController.stopVideoRecording() ?: return@launch
                if (uri != Uri.EMPTY) {
                    // The host shows progress only while the result is being handed over.
                    host.setInProgress(true, this)
                    host.onCameraResult(EyeCameraResult.Video(uri))
                    host.setInProgress(false, this)
                }
            }
        }
    }

    /**
     * The pending coroutine is cancelled first, then the camera recording, and only after that
     * does the base class tear the mode down.
     */
    override fun deactivate() {
        recordingJob?.cancel()
        releaseCamera()
        super.deactivate()
        ErrorReporter.getInstance().onModeDeactivated()
    }

    private fun releaseCamera() {
        host?.also { host ->
            host.cameraController.cancelVideoRecording()
            host.keepScreenOn(false)
        }
    }

    /**
     * A null pick is ignored. With an outputUri, the picked file is copied there on the IO
     * dispatcher, and the result, or any exception as an Error result, is posted on the main
     * dispatcher. Without one, the picked URI itself is returned at once.
     */
    override fun onGalleryFileSelected(uri: Uri?) {
        uri ?: return
        if (outputUri != null) {
            // Copy the picked video into the requested output location
            launch(Dispatchers.IO) {
                try {
                    host?.hostActivity?.contentResolver?.let { contentResolver ->
                        contentResolver.openOutputStream(outputUri)?.use { output ->
                            contentResolver.openInputStream(uri)?.use { input ->
                                input.copyTo(output)
                            }
                        }
                    }
                    withContext(Dispatchers.Main) {
                        host?.onCameraResult(EyeCameraResult.Video(outputUri))
                    }
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        host?.onCameraResult(EyeCameraResult.Error(e))
                    }
                }
            }
        } else {
            host?.onCameraResult(EyeCameraResult.Video(uri))
        }
    }

    /**
     * Pressing back while recording with a host attached drops the recording instead of saving it
     * and consumes the event; otherwise the base class decides.
     */
    override fun onBackPressed(): Boolean {
        return if (presenter.isRecording() && host != null) {
            recordingJob?.cancel()
            releaseCamera()
            true
        } else {
            super.onBackPressed()
        }
    }

    override fun getModeName(context: Context): String =
        context.getString(R.string.eye_video_mode_name)

    override fun getLogTag(): String = modeId

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoCameraMode> =
            object : Parcelable.Creator<VideoCameraMode> {
                // Fields are read in writeToParcel order: URI, duration, then the gallery flag
                // stored as an int, where any non-zero value means true.
                override fun createFromParcel(source: Parcel): VideoCameraMode {
                    return VideoCameraMode(
                        source.readParcelable(VideoCameraMode::class.java.classLoader),
                        source.readLong(),
                        source.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<VideoCameraMode?> = arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(outputUri, flags)
        dest.writeLong(maxDuration)
        dest.writeInt(if (showGalleryButton) 1 else 0)
    }
}
