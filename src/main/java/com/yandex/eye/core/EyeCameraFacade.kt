/*
 * Static entry points for camera configuration: loadCameraConfig forwards to CameraConfigLoader,
 * and isCameraSupported reports whether the loaded cameras include a primary or a secondary
 * camera.
 */
package com.yandex.eye.core

import android.content.Context
import androidx.annotation.Keep
import com.yandex.eye.core.device.CameraConfigLoader
import java.io.IOException

@Keep
object EyeCameraFacade {
    @Throws(IOException::class)
    @JvmStatic
    fun isCameraSupported(context: Context): Boolean = try {
        CameraConfigLoader.getCameras(context.applicationContext).let {
            it.primaryCamera() != null || it.secondaryCamera() != null
        }
    } catch (e: Exception) {
        false
    }

    @JvmStatic
    fun loadCameraConfig(
        context: Context,
        force: Boolean = false
    ) {
        CameraConfigLoader.loadConfig(context, force)
    }
}
