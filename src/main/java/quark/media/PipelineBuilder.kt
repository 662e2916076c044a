/*
 * Collects transcode settings and passes them to TranscodePipeline in build, with each setter
 * returning the builder for chaining. setSource and setDestination must be called before build, or
 * the lateinit read throws.
 */
package quark.media

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri

/**
 * Builder for creating TranscodePipeline instances. Constructs a new builder for creating
 * transcode pipeline instances.
 */
class PipelineBuilder(private val context: Context) {

    private lateinit var source: Uri
    private lateinit var destination: String
    private var audioEnabled = false
    private var overlayBitmap: Bitmap? = null

    private var startTimeUs = 0L
    /**
     * Passed through unchanged as the end time when setEndTime is not called.
     */
    private var endTimeUs = (-1L)

    fun setSource(src: Uri) = this.also {
        source = src
    }

    fun setDestination(dst: String) = this.also {
        destination = dst
    }

    fun setOverlay(bitmap: Bitmap) = this.also {
        overlayBitmap = bitmap
    }

    fun setStartTime( timeUs: Long ) = this.also {
        // Only negative values are rejected here. The order of start against end is checked in
        // TranscodePipeline.
        if (timeUs < 0)
            throw IllegalArgumentException("start timestamp should be equal or greater zero")
        startTimeUs = timeUs
    }

    fun setEndTime( timeUs: Long ) = this.also {
        if (timeUs < 0)
            throw IllegalArgumentException("start timestamp should be equal or greater zero")
        endTimeUs = timeUs
    }

    fun enableAudio() = this.also {
        audioEnabled = true
    }

    fun build(): PipelineController = TranscodePipeline(source, destination, audioEnabled, overlayBitmap, startTimeUs, endTimeUs, context)

}
