/*
 * Wires a demuxer, a video decoder, an OpenGL effects renderer, a video encoder and a Muxer into
 * one trimmed transcode from a URI to a file path. The constructor validates the time range and
 * connects the stages: decoder to renderer, renderer to encoder, and encoder plus optional audio
 * passthrough to the muxer. run starts the stages and decodes on the calling thread, then waits on
 * lock until the muxer finishes, a stop is requested or decoding fails. On failure the partial
 * output file is deleted, and the listener gets either onError or onProgress(100) followed by
 * onSuccess.
 */
package quark.media

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaFormat
import android.net.Uri
import com.yandex.videoeditor.pipeline.PipelineError
import java.io.File
import java.io.IOException

/**
 * TranscodePipeline holds all core components that take part in the transcoding process.
 */
class TranscodePipeline(src: Uri, dst: String, audioPassthrough: Boolean, overlay: Bitmap?, startTimeUs: Long, endTimeUs: Long, context: Context) : PipelineController {

    private val demuxer: MediaDemuxer
    private val muxer: Muxer

    private val videoDecoder: VideoDecoder
    private val renderer: EffectsApplier
    private val encoder: VideoEncoder

    private val startTimeUs: Long
    private val endTimeUs: Long

    /**
     * Guards stopRequested, renderDone and encodeFailed together, so the wait in run sees a
     * consistent set.
     */
    private val lock = Object()
    private @Volatile
    var running = false
    private @Volatile
    var stopRequested = false
    private @Volatile
    var renderDone = false
    private @Volatile
    var encodeFailed = false

    private var listener: ExportListener? = null
    private val destinationPath: String

    init {
        destinationPath = dst
        this.startTimeUs = startTimeUs
        this.endTimeUs = endTimeUs

        demuxer = MediaDemuxer()

        try {
            demuxer.setDataSource(context, src)
        } catch (e: IOException) {
            throw IllegalArgumentException("Cannot access reading source uri $src")
        }

        // The start must fall before both the source's end and the requested end.
        if (startTimeUs >= demuxer.getEndTimeUs())
            throw IllegalArgumentException("Provided start timestamp $startTimeUs is greater or equal then video duration ${demuxer.getEndTimeUs()}")

        if (startTimeUs >= endTimeUs)
            throw IllegalArgumentException("Provided start timestamp $startTimeUs is greater or equal then provided end timestamp $endTimeUs")

        try {
            // Muxer construction failures are rethrown as IllegalArgumentException with the
            // destination in the message.
            muxer = Muxer(dst)
        } catch (e: IOException) {
            throw IllegalArgumentException("Cannot accces destination $destinationPath for writing")
        } catch (e: IllegalArgumentException) {
            throw IllegalArgumentException("Invalid destination $destinationPath")
        }

        val videoFormat = demuxer.getVideoFormat() ?: throw IllegalArgumentException("Cannot find video track in $src")

        // The demuxer receives the muxer only when audio passthrough is on.
        if (audioPassthrough) {
            demuxer.setAudioPassthrough(audioPassthrough)
            demuxer.setMuxer(muxer)
        }

        try {
            videoDecoder = VideoDecoder(videoFormat)
        } catch (e: IOException) {
            throw RuntimeException("Cannot create video decoder for mime ${videoFormat.getString(MediaFormat.KEY_MIME)}")
        }

        demuxer.connectVideoDecoder(videoDecoder)

        // From here on, a failure releases the already created decoder before rethrowing.
        val videoEncoderFormat: VideoEncoderFormat
        try {
            videoEncoderFormat = VideoEncoderFormat(videoFormat)
        } catch (e: RuntimeException) {
            videoDecoder.release()
            throw e
        }

        try {
            encoder = VideoEncoder(videoEncoderFormat.format, videoEncoderFormat.codecName)
        } catch (e: IOException) {
            videoDecoder.release()
            throw RuntimeException("Cannot create video encoder ${videoEncoderFormat.codecName}")
        }

        renderer = EffectsApplier()
        renderer.connect(encoder)

        if (!renderer.isInitialized()) {
            // Frees the decoder, renderer and encoder, which all exist by this point.
            release()
            throw RuntimeException("Cannot initialize OpenGL renderer")
        }

        videoDecoder.configure(renderer)
        encoder.setMuxer(muxer)

        if (overlay != null) {
            renderer.setOverlay(overlay)
        }

        // The source rotation goes to both the renderer and the muxer's orientation hint.
        renderer.setRotation(demuxer.getRotation())
        muxer.setOrientationHint(demuxer.getRotation())

        demuxer.setSeekPositionUs(startTimeUs)
        demuxer.setEndTimeUs(endTimeUs)
        videoDecoder.setStartTimeUs(startTimeUs)

        // Progress is a percentage of the trimmed range. Example: start 1000000, end 5000000 and
        // timestamp 3000000 give 100 * 2000000 / 4000000 = 50. Earlier timestamps clamp to 0, and
        // the divisor is positive because start >= end is rejected.
        muxer.setProgressListener { timestamp ->
            var seconds: Long = timestamp
            if (seconds < startTimeUs)
                seconds = startTimeUs
            listener?.onProgress((100 * (seconds - startTimeUs) / (endTimeUs - startTimeUs)).toInt())
        }
    }

    override fun setListener(listener: ExportListener) {
        this.listener = listener
    }

    override fun release() {
        videoDecoder.release()
        renderer.release()
        encoder.release()
    }

    override fun run() {
        // A second run throws, and running is not cleared afterwards.
        if (running)
            throw IllegalStateException("Pipeline is already running")
        running = true

        // Records the muxer's result and wakes the wait below, from whichever thread finished the
        // muxer.
        muxer.setFinishListener {
            synchronized(lock) {
                encodeFailed = !it
                renderDone = true
                lock.notifyAll()
            }
        }

        encoder.start()
        demuxer.startOutput()
        videoDecoder.start()

        // The lambda tells decodeFrames to stop once a stop is requested or the muxer has
        // finished.
        val decodeSuccess = videoDecoder.decodeFrames { synchronized(lock) { stopRequested || renderDone } }

        synchronized(lock) {
            // The 100 ms timeout lets the loop see stopRequested, which stop sets without
            // notifying.
            while (!renderDone && !stopRequested && decodeSuccess)
                lock.wait(100)

            // On a stop, a write failure or a decode failure, the muxer is shut down and the
            // partial file is deleted.
            if (stopRequested || encodeFailed || !decodeSuccess) {
                muxer.stopSafely()
                val destinationFile = File(destinationPath)
                destinationFile.delete()
            }
        }

        videoDecoder.stop()
        encoder.stop()

        // Only one outcome is reported, with stop checked first, then write failure, then codec
        // failure.
        if (stopRequested)
            listener?.onError(PipelineError.INTERRUPTED)
        else if (encodeFailed)
            listener?.onError(PipelineError.WRITE_ERROR)
        else if (!decodeSuccess)
            listener?.onError(PipelineError.CODEC_ERROR)
        else {
            listener?.onProgress(100)
            listener?.onSuccess()
        }
    }

    override fun stop() {
        synchronized(lock) {
            stopRequested = true
        }
    }

}
