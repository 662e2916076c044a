/*
 * Shows the camera preview inside a fragment, using an EyeCameraViewModel shared with the host
 * activity. When the view is created, it puts the view model in PreviewMode, hands it the preview
 * view as the surface, logs preview and surface size changes, and copies each frame bitmap into
 * frameImage. onResume and onPause resume and pause the preview. onStart and onStop report to the
 * error reporter's preview tracker.
 */
package com.yandex.eye.camera.kit

import android.os.Bundle
import android.view.View
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.yandex.eye.camera.kit.databinding.EyeCameraPreviewFragmentBinding
import com.yandex.eye.camera.kit.ui.view.viewBound
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Logger
import mode.PreviewMode
import reporting.ErrorReporter

@Keep
class EyeCameraPreviewFragment : Fragment(R.layout.eye_camera_preview_fragment) {

    /**
     * Scoped to the host activity, so this fragment shares one instance with anything else in that
     * activity that asks for it.
     */
    private val cameraViewModel by activityViewModels<EyeCameraViewModel>()
    private val binding by viewBound(EyeCameraPreviewFragmentBinding::bind)

    private fun prepareSurface() {
        cameraViewModel.setPreviewSurface(binding.previewView)
    }

    override fun onPause() {
        Logger.log(TAG, "Pausing camera preview")
        // Pausing happens before the superclass call, and resuming in onResume after it, so the
        // preview runs only between the two.
        cameraViewModel.pausePreview()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        Logger.log(TAG, "Resuming camera preview")
        cameraViewModel.resumePreview()
    }

    override fun onStart() {
        super.onStart()
        ErrorReporter.instance().previewTracker().onStart()
    }

    override fun onStop() {
        ErrorReporter.instance().previewTracker().onStop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        cameraViewModel.setMode(PreviewMode)

        prepareSurface()

        // The collectors are tied to the view's lifecycle, so they are cancelled when the view is
        // destroyed; this stops a later onViewCreated from stacking duplicates.
        cameraViewModel.previewSizeChanges().onEach {
            Logger.log(TAG, "Preview size changed $it")
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        cameraViewModel.surfaceSizeChanges().onEach {
            Logger.log(TAG, "Surface size changed $it")
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Each frame bitmap from the preview view is shown in frameImage.
        binding.previewView.setFrameListener {
            binding.frameImage.setImageBitmap(it)
        }
    }

    companion object {

        private const val TAG = "EyeCameraPreviewFragment"
    }
}
