/*
 * Decodes compressed video samples from a SampleSource onto the surface of a VideoSurfaceHolder,
 * pacing output so each rendered frame waits for the holder's ready callback. After construction
 * with a MediaFormat, the caller must call configure and setEncodedReader, and may call
 * setStartTimeUs, before start. decodeFrames then runs a synchronous loop that feeds input buffers
 * and drains output buffers until end of stream, interruption or a codec error. The lock and the
 * frameAvailable flag are shared between that loop and the thread that runs the holder's callback.
 */
package quark.media

import android.media.MediaCodec
import android.media.MediaFormat
import logging.Logger2

internal class VideoDecoder(private val format: MediaFormat) {
    private val codec: MediaCodec
    private val lock = Object()
    private var frameAvailable = false
    private lateinit var bufferConsumer: VideoSurfaceHolder
    private lateinit var mEncodedBufferReader: SampleSource
    private var startTimeUs: Long = 0L

    init {
        // A format without KEY_MIME throws NullPointerException here; the MIME type alone selects
        // the platform decoder.
        val mimeType = format.getString(MediaFormat.KEY_MIME)!!
        codec = MediaCodec.createDecoderByType(mimeType)
    }

    fun configure(consumer: VideoSurfaceHolder) {
        if (Logger2.isEnabled()) {
            Logger2.debug(TAG, "configure")
        }
        codec.configure(format, consumer.getSurface(), null, 0)
        bufferConsumer = consumer

        // The holder calls this once a frame sent to its surface is ready, which wakes the wait in
        // decodeFrames.
        consumer.setOnReadyCallback {
            notifyFrameAvailable()
        }
    }

    /**
     * Returns false only when a CodecException ends the loop; it returns true both at end of
     * stream and when interruptChecker returns true.
     */
    fun decodeFrames(interruptChecker: () -> Boolean): Boolean {
        var isEOS = false
        var inputEOS = false
        var success = true
        while (!isEOS && !interruptChecker.invoke()) {
            try {
                //feed decoder
                if (!inputEOS) {
                    // Waits up to 3000 microseconds for a free input buffer; a negative index
                    // means none is free, so feeding is retried on the next pass.
                    val index = codec.dequeueInputBuffer(3_000L)
                    if (index >= 0) {
                        val buffer = codec.getInputBuffer(index)
                        require(buffer != null) { "Buffer with given id is missing" }
                        val size = mEncodedBufferReader.readSample(buffer)
                        // readSample returns -1 when no samples remain; an empty buffer flagged
                        // END_OF_STREAM is then queued once, and no further input is fed.
                        inputEOS = size == -1
                        codec.queueInputBuffer(
                            index,
                            0,
                            if (inputEOS) 0 else size,
                            mEncodedBufferReader.getSampleTimeUs(),
                            if (inputEOS) MediaCodec.BUFFER_FLAG_END_OF_STREAM else 0
                        )
                    }
                }

                //process result
                val bufferInfo = MediaCodec.BufferInfo()
                val index = codec.dequeueOutputBuffer(bufferInfo, 3_000L)
                if (index >= 0) {
                    isEOS = (bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0
                    //skip buffers before the start time
                    val render = bufferInfo.size > 0 && bufferInfo.presentationTimeUs >= startTimeUs
                    if (render) {
                        bufferConsumer.seek(bufferInfo.presentationTimeUs)
                    }
                    if (Logger2.isEnabled()) {
                        Logger2.verbose(TAG, "send buffer ${bufferInfo.presentationTimeUs} render $render")
                    }
                    //release buffer
                    codec.releaseOutputBuffer(index, render)
                    // Rendering is paced: the loop waits up to 1000 ms for notifyFrameAvailable
                    // and then clears the flag so the next frame waits afresh; after a timeout,
                    // decoding continues.
                    if (render) {
                        //wait for onReady callback
                        synchronized(lock) {
                            // Skips the wait when the callback fired before the lock was taken.
                            if (!frameAvailable) {
                                lock.wait(1000L)
                            }
                            frameAvailable = false
                        }
                    }
                    // On the final output buffer the holder is cleared, which for VideoEncoder
                    // ends its input stream.
                    if (isEOS) {
                        bufferConsumer.clear()
                    }
                }

            } catch (err: MediaCodec.CodecException) {
                if (Logger2.isEnabled()) {
                    Logger2.warn(TAG, "Codec error occured ${err.message}")
                }
                success = false
                break
            }
        }
        return success
    }

    fun release() {
        if (Logger2.isEnabled()) {
            Logger2.debug(TAG, "free")
        }
        codec.release()
    }

    fun setEncodedReader(reader: SampleSource) {
        mEncodedBufferReader = reader
    }

    /**
     * Microseconds, compared with presentationTimeUs: with 2,000,000, a frame at 1,500,000 is
     * decoded but not rendered.
     */
    fun setStartTimeUs(timestamp: Long) {
        startTimeUs = timestamp
    }

    fun start() {
        if (Logger2.isEnabled()) {
            Logger2.debug(TAG, "start decoder")
        }
        codec.start()
    }

    fun stop() {
        codec.stop()
    }

    private fun notifyFrameAvailable() {
        synchronized(lock) {
            frameAvailable = true
            lock.notifyAll()
        }
    }

    companion object {
        private const val TAG = "VideoDecoder"
    }
}
