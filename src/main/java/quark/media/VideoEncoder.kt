/*
 * Encodes frames drawn onto its input surface and writes the encoded samples to a Muxer, serving
 * as the VideoSurfaceHolder that VideoDecoder renders into. The codec runs in asynchronous mode:
 * EncoderCallback receives output buffers on the codec's thread, adds the video track once, writes
 * each sample that carries data and releases the buffer. setMuxer must be called before start. The
 * lock and the stopped flag keep output callbacks from touching the codec once stop has begun.
 */
package quark.media

import android.media.MediaCodec
import android.media.MediaFormat
import android.view.Surface
import logging.Logger2

internal class VideoEncoder(
    format: MediaFormat,
    codecName: String
) : VideoSurfaceHolder {
    private val codec: MediaCodec
    private val inputSurface: Surface
    private val lock = Any()
    private lateinit var muxer: Muxer
    private var muxerStarted = false
    @Volatile
    private var stopped = false

    init {
        codec = MediaCodec.createByCodecName(codecName)
        // In asynchronous mode the callback has to be set before configure.
        codec.setCallback(EncoderCallback())
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
        // createInputSurface is valid only after configure and before start.
        inputSurface = codec.createInputSurface()
    }

    override fun getSurface(): Surface {
        return inputSurface
    }

    override fun clear() {
        // Ends the surface input, after which the encoder emits a buffer flagged END_OF_STREAM.
        codec.signalEndOfInputStream()

    }

    /**
     * An encoder surface has no use for seeking, so this is a no-op.
     */
    override fun seek(timeUs: Long) = Unit

    override fun setOnReadyCallback(func: () -> Unit) = Unit

    fun setMuxer(mux: Muxer) {
        muxer = mux
    }

    fun release() {
        if (Logger2.isEnabled()) {
            Logger2.debug(TAG, "free")
        }
        codec.release()
        inputSurface.release()
    }

    fun start() {
        synchronized(lock) { stopped = false }
        codec.start()
    }

    fun stop() {
        synchronized(lock) { stopped = true }
        codec.stop()
    }

    private inner class EncoderCallback : MediaCodec.Callback() {
        override fun onError(codec: MediaCodec, e: MediaCodec.CodecException) {
            if (Logger2.isEnabled()) {
                Logger2.error(TAG, "Encoder error", e)
            }
        }

        override fun onInputBufferAvailable(codec: MediaCodec, index: Int) = Unit

        override fun onOutputBufferAvailable(codec: MediaCodec, index: Int, info: MediaCodec.BufferInfo) {
            synchronized(lock) {
                if (!stopped) {
                    if (!muxerStarted) {
                        val fmt = this@VideoEncoder.codec.outputFormat
                        muxer.addVideoTrack(fmt)
                        muxerStarted = true
                    }
                    val buffer = this@VideoEncoder.codec.getOutputBuffer(index)
                    // Codec-config buffers and empty buffers are not written as samples, but the
                    // buffer is released in every case.
                    if (buffer != null && info.size != 0 && info.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG == 0) {
                        muxer.writeVideoSample(buffer, info)
                    }
                    this@VideoEncoder.codec.releaseOutputBuffer(index, false)
                    // On the end-of-stream buffer the muxer is notified that this stream has
                    // finished.
                    if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
                        muxer.audioFinishedSignal()
                    }
                }
            }
        }

        override fun onOutputFormatChanged(codec: MediaCodec, format: MediaFormat) {
            // The track is added at most once, whichever arrives first: the format change or the
            // first output buffer.
            if (!muxerStarted) {
                muxer.addVideoTrack(format)
                muxerStarted = true
            }
        }
    }

    companion object {
        private const val TAG = "VideoEncoder"
    }
}
