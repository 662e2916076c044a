/*
 * Writes encoded video and audio samples into one MPEG-4 file through MediaMuxer and reports
 * progress and completion through listeners. In buffering mode, queueSample copies audio samples
 * into pendingSamples, and they are written only once a video sample at the same or a later
 * timestamp has been written (through flushUpTo), or all at once at finish. The muxer starts in
 * addVideoTrack, so while buffering, the audio track has to be added first. Finishing needs
 * audioFinishedSignal plus either videoFinished or buffering turned off. finishIfReady then
 * flushes, stops and releases the muxer and reports true.
 */
package quark.media

import android.media.MediaCodec
import android.media.MediaFormat
import android.media.MediaMuxer
import java.nio.ByteBuffer
import java.util.concurrent.LinkedBlockingDeque
import logging.Logger2

/**
 * MediaMuxer wrapper.  Controls writing encoded video and audio data to an MP4 file.  Supports
 * pre-muxer buffering to ensure two tracks at the start.
 */
class Muxer(dst: String) {

    private var finishListener: ((success: Boolean) -> Unit)? = null
    private var progressListener: ((timestamp: Long) -> Unit)? = null

    private val muxer = MediaMuxer(dst, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
    private var audioTrack = -1
    private var videoTrack = -1

    @Volatile
    private var started = false
    @Volatile
    private var buffering = false

    /**
     * Holds private copies of queued audio samples, each rebased to offset 0, in arrival order.
     * The head has the earliest timestamp as long as samples arrive in timestamp order.
     */
    private val pendingSamples = LinkedBlockingDeque<Pair<ByteBuffer, MediaCodec.BufferInfo>>()

    /**
     * Presentation time of the last written video sample. flushUpTo writes buffered samples up to
     * and including this time.
     */
    private var lastTimestampUs = 0L
    private var stopRequested = false
    private var audioFinished = false

    fun setFinishListener(listener: ((success: Boolean) -> Unit)?) {
        finishListener = listener
    }

    fun setProgressListener( listener: ((timestamp: Long) -> Unit)? ) {
        progressListener = listener
    }

    fun setOrientationHint(degrees: Int)  {
        muxer.setOrientationHint(degrees)
    }

    fun setBuffering(value: Boolean)
    {
        synchronized(this) {
            buffering = value
        }
    }

    private fun finishIfReady() {
        // Example: with buffering on and no stop request, audio finishing alone does not finish
        // the file. A later videoFinished sets stopRequested and completes it.
        if (audioFinished && (stopRequested || !buffering)) {
            if (buffering)
                flushBuffered()
            // After flushing, a muxer that never started or is already stopped is left alone, and
            // the listener is not called.
            if (!started)
                return
            started = false
            stopMuxer()
            if (Logger2.isEnabled()) {
                Logger2.debug("Muxer", "Call finish listener")
            }
            finishListener?.invoke(true)
        }
    }

    private fun stopMuxer() {
        muxer.stop()
        muxer.release()
    }

    /**
     * Copies the bytes in [offset, offset + size) into a new heap buffer and rebases the info to
     * offset 0, so the sample stays valid after the caller reuses its buffer. The source buffer's
     * position and limit are left moved.
     */
    private fun bufferSample( buffer: ByteBuffer, info: MediaCodec.BufferInfo) {
        buffer.position(info.offset)
        buffer.limit(info.offset + info.size)
        val copy = ByteBuffer.allocate(info.size)
        copy.put(buffer)
        copy.rewind()
        val infoCopy = MediaCodec.BufferInfo()
        infoCopy.set(0, info.size, info.presentationTimeUs, info.flags)
        pendingSamples += Pair(copy, infoCopy)
    }

    private fun flushBuffered() {
        pendingSamples.forEach { (first, second) ->
            writeSample(muxer, audioTrack, first, second)
            first.clear()
        }
        pendingSamples.clear()
    }

    /**
     * Writes samples from the head while their timestamp is at most lastTimestampUs. Example: with
     * lastTimestampUs 40000 and queued times 20000, 40000 and 60000, the first two are written and
     * 60000 stays.
     */
    private fun flushUpTo() {
        if (pendingSamples.isEmpty())
            return
        var start = pendingSamples.first.second.presentationTimeUs
        while (start <= lastTimestampUs) {
            val (first, second) = pendingSamples.removeFirst()
            writeSample(muxer, audioTrack, first, second)
            first.clear()
            if (pendingSamples.isEmpty())
                break
            start = pendingSamples.first.second.presentationTimeUs
        }
    }

    /**
     * A write failure while started stops and releases the muxer and reports false to the finish
     * listener. Failures after a stop are dropped silently.
     */
    private fun writeSample(muxer: MediaMuxer, track: Int, buffer: ByteBuffer, info: MediaCodec.BufferInfo) {
        try {
            muxer.writeSampleData(track, buffer, info)
        } catch (e: IllegalStateException) {
            if (started) {
                stopSafely()
                finishListener?.invoke(false)
            }
        }
    }

    /**
     * When started, this stops and releases the muxer; otherwise it only releases it. Exceptions
     * from either step are swallowed.
     */
    fun stopSafely() {
        synchronized(this) {
            if (started) {
                started = false
                try {
                    stopMuxer()
                } catch (ignored: Exception) {}
            } else {
                try {
                    muxer.release()
                } catch (ignored: Exception) {}
            }
        }
    }

    fun addAudioTrack(format: MediaFormat) {
        synchronized(this) {
            audioTrack = muxer.addTrack(format)
        }
    }

    fun addVideoTrack(format: MediaFormat) {
        synchronized(this) {
            videoTrack = muxer.addTrack(format)
            // The muxer starts as soon as video is added, unless buffering is on and no audio
            // track exists yet. MediaMuxer accepts no tracks after start, so audio must be added
            // before this call.
            if (!buffering || audioTrack != -1 && buffering) {
                muxer.start()
                started = true
            }
        }
    }

    fun queueSample(buffer: ByteBuffer, info: MediaCodec.BufferInfo) {
        synchronized(this) {
            // When buffering is off, the sample is not stored or written here.
            if (buffering)
                bufferSample(buffer, info)
        }
    }

    fun videoFinished() {
        synchronized(this) {
            // Signals that arrive before the muxer started are ignored, so stopRequested stays
            // false.
            if (!started)
                return

            stopRequested = true
            finishIfReady()
        }
    }

    fun audioFinishedSignal() {
        synchronized(this) {
            if (!started)
                return
            audioFinished = true
            finishIfReady()
        }
    }

    fun writeVideoSample(buffer: ByteBuffer, info: MediaCodec.BufferInfo) {
        synchronized(this) {
            if (!started) return
            if (Logger2.isEnabled()) {
                Logger2.verbose("Muxer", "write video ${info.presentationTimeUs}")
            }
            writeSample(muxer, videoTrack, buffer, info)
            // Updated after the write, so flushUpTo releases audio up to and including this
            // frame's time.
            lastTimestampUs = info.presentationTimeUs
            if (buffering)
                flushUpTo()
        }
        // Called outside the lock, and only for samples that reached writeSample, because the
        // early return leaves the whole method.
        progressListener?.invoke(info.presentationTimeUs)
    }

}
