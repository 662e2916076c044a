/*
 * Shows a back-camera preview and feeds camera frames to a FrameProcessor, using a private
 * lifecycle owner to control when the camera runs. The first start moves that owner to RESUMED and
 * binds the camera once, asynchronously, after the camera provider is ready on the main thread;
 * later starts only resume it. Frames are analyzed on one background thread: each is wrapped as an
 * ImageInput with its rotation, passed to the processor, then closed. Pause drops the owner back
 * to CREATED. Release clears the analyzer, shuts down the executor and destroys the owner.
 */
package com.yandex.payment.sdk.cardscanner

import android.annotation.SuppressLint
import android.content.Context
import android.util.Size
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executors
import vision.ImageInput

internal class CameraCardScanner(
    private val context: Context,
    private val surfaceProvider: Preview.SurfaceProvider,
    private val imageProcessor: FrameProcessor,
    private val errorHandler: (Exception) -> Unit
) {

    /**
     * Guards bindCamera, so repeated start calls after the first bind only resume the lifecycle.
     */
    private var started = false

    private var imageAnalysis: ImageAnalysis? = null
    private val analysisExecutor = Executors.newSingleThreadExecutor()

    private val lifecycleOwner = ScannerLifecycleOwner()

    private fun bindCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)

        // The listener runs on the main thread once the provider future completes, so binding
        // happens after start has returned.
        cameraProviderFuture.addListener(
            { onCameraProviderReady(cameraProviderFuture) }, 
            ContextCompat.getMainExecutor(context)
        )
    }

    private fun onCameraProviderReady(cameraProviderFuture: ListenableFuture<*>) {
        val cameraProvider = cameraProviderFuture.get() as ProcessCameraProvider

        val preview = Preview.Builder().build()
        preview.setSurfaceProvider(surfaceProvider)

        // STRATEGY_KEEP_ONLY_LATEST drops frames that arrive while the single analysis thread is
        // busy, so the processor only sees the newest frame.
        imageAnalysis = ImageAnalysis.Builder()
            .setTargetResolution(Size(640, 480))
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()
        imageAnalysis?.setAnalyzer(analysisExecutor) { image ->
            analyzeImage(image)
        }

        val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
        try {
            // Earlier use cases are cleared before binding. A bind failure goes to errorHandler
            // instead of propagating out of the listener.
            cameraProvider.unbindAll()
            cameraProvider.bindToLifecycle(
                lifecycleOwner,
                cameraSelector,
                preview,
                imageAnalysis
            )
        } catch (exc: Exception) {
            errorHandler(exc)
        }
    }

    @SuppressLint("UnsafeExperimentalUsageError")
    private fun analyzeImage(image: ImageProxy) {
        val mediaImage = image.image
        if (mediaImage != null) {
            val imageInput = ImageInput.fromMediaImage(mediaImage, image.imageInfo.rotationDegrees)
            imageProcessor.onFrame(imageInput)
        }
        // The frame is closed even when it has no media image, because CameraX waits for the close
        // before it delivers further frames.
        image.close()
    }

    fun release() {
        imageAnalysis?.clearAnalyzer()
        analysisExecutor.shutdown()
        // Destroying the owner lets CameraX unbind the use cases tied to it.
        lifecycleOwner.destroy()
    }

    fun start() {
        lifecycleOwner.resume()
        if (started.not()) {
            started = true
            bindCamera()
        }
    }

    fun pause() {
        lifecycleOwner.pause()
    }

    /**
     * A lifecycle driven by hand: CREATED while paused and RESUMED while scanning. CameraX keeps
     * the bound camera open only while the state is at least STARTED.
     */
    private class ScannerLifecycleOwner : LifecycleOwner {
        private val lifecycleRegistry = LifecycleRegistry(this)

        init {
            lifecycleRegistry.currentState = Lifecycle.State.CREATED
        }

        override fun getLifecycle(): Lifecycle = lifecycleRegistry

        fun resume() {
            lifecycleRegistry.currentState = Lifecycle.State.RESUMED
        }

        fun pause() {
            lifecycleRegistry.currentState = Lifecycle.State.CREATED
        }

        fun destroy() {
            lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        }

    }

    interface FrameProcessor {
        fun onFrame(input: ImageInput)
    }
}
