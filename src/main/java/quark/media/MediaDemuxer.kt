/*
 * Reads a media file with MediaExtractor, hands video samples to a decoder through TrackReader,
 * and can route audio samples straight to a Muxer. setDataSource picks the first video and first
 * audio track and reads rotation and duration metadata. startOutput then selects the audio track
 * if passthrough is on and applies the seek position. Each readSample call reads on until it
 * reaches a video sample, queuing any passthrough audio it passes. The stream ends once a sample
 * lies past endTimeUs or none remain.
 */
package quark.media

import android.content.Context
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.net.Uri
import java.io.IOException
import java.nio.ByteBuffer
import logging.Logger2

class MediaDemuxer {
    private val extractor = MediaExtractor()
    private val reader = TrackReader()
    private var videoFormat : MediaFormat? = null
    private var audioFormat : MediaFormat? = null
    private var muxer : Muxer? = null
    private var videoTrackIndex = -1
    private var audioTrackIndex = -1
    private var rotation = 0
    /**
     * End of the read window in microseconds; at -1 any sample with a non-negative time fails the
     * check in readSample.
     */
    private var endTimeUs = -1L
    private var audioPassthrough = false
    private var seekPositionUs = 0L

    fun setMuxer(mux: Muxer) {
        muxer = mux
        // Applies the passthrough flag already set, so the muxer's buffering matches even when
        // passthrough was chosen before the muxer arrived.
        mux.setBuffering(audioPassthrough)
    }

    fun getVideoFormat(): MediaFormat? {
        return videoFormat
    }

    fun getRotation(): Int {
        return rotation
    }

    internal fun connectVideoDecoder(dec: VideoDecoder) {
        if(Logger2.isLoggable())
            Logger2.log(TAG, "connect video decoder")
        dec.setEncodedReader(reader)
    }

    @Throws(IOException::class)
    fun setDataSource(context: Context, uri: Uri) {
        extractor.setDataSource(context, uri, null)
        if(Logger2.isLoggable())
            Logger2.log(TAG, "data source set "+extractor.getTrackCount())
        // Only the video track is selected here; the audio track is selected later, in
        // startOutput, and only for passthrough.
        for(i in 0..<extractor.getTrackCount()) {
            val format = extractor.getTrackFormat(i)
            val mime = format.getString(MediaFormat.KEY_MIME)
            if(Logger2.isLoggable())
                Logger2.log(TAG, "track $mime $i")
            if(mime == null) {
                continue
            }
            // The first track of each kind wins, and later video or audio tracks are ignored.
            if(videoFormat == null && mime.startsWith("video/")) {
                videoFormat = format
                videoTrackIndex = i
                extractor.selectTrack(i)
                if(Logger2.isLoggable())
                    Logger2.log(TAG, "found video track $i")
            } else if(audioFormat == null && mime.startsWith("audio/")) {
                audioFormat = format
                audioTrackIndex = i
                if(Logger2.isLoggable())
                    Logger2.log(TAG, "found audio track $i")
            }
        }

        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(context, uri)
            val rot = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
            if(rot != null) {
                // toInt throws on non-numeric metadata, but the finally block still releases the
                // retriever.
                rotation = rot.toInt()
                if(Logger2.isLoggable())
                    Logger2.log(TAG, "Detect rotation "+rotation)
            }
            val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            endTimeUs = if(duration == null) {
                -1L
            } else {
                // For example, a duration of 12500 becomes 12500000.
                duration.toLong()*1000L // ms to us
            }
        } finally {
            retriever.release()
        }
    }

    fun setAudioPassthrough(passthrough: Boolean) {
        audioPassthrough = passthrough
        muxer?.setBuffering(passthrough)
    }

    fun getEndTimeUs(): Long {
        return endTimeUs
    }

    fun setEndTimeUs(time: Long) {
        endTimeUs = time
    }

    fun setSeekPositionUs(time: Long) {
        seekPositionUs = time
    }

    fun startOutput() {
        // Returning here leaves the audio track unselected and also skips the seek below.
        if(audioPassthrough && muxer == null) {
            if (Logger2.isLoggable()) Logger2.warn(TAG, "Audio passthrough requested but no muxer provided")
            return
        }
        if(audioPassthrough) {
            if(audioFormat != null) {
                extractor.selectTrack(audioTrackIndex)
                muxer?.addAudioTrack(audioFormat!!)
            } else {
                // With no audio track, passthrough is turned off, which also turns off the muxer's
                // buffering.
                setAudioPassthrough(false)
            }
        }
        if(seekPositionUs > 0L) {
            // Seeks to the sync sample at or before the position so decoding starts on a key
            // frame; a position of 0 or less leaves the extractor at the start.
            extractor.seekTo(seekPositionUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
        }
    }

    
    private inner class TrackReader : SampleSource {
        private var sampleTimeUs = -1L
        private val bufferInfo = MediaCodec.BufferInfo()
        private var sampleFlags = 0
    
        /**
         * Fills buffer and returns the video sample's size, or -1 at the end; the same buffer is
         * reused for passthrough audio before a video sample turns up.
         */
        override fun readSample(buffer: ByteBuffer): Int {
            while(true) {
                val size = extractor.readSampleData(buffer, 0)
                if(Logger2.isLoggable()) Logger2.debug(TAG, "sample ${extractor.sampleTrackIndex} ${extractor.sampleTime} $size")
                // readSampleData returns -1 when no data remains, so both running out and passing
                // endTimeUs reach the else branch.
                if (size >= 0 && extractor.sampleTime <= endTimeUs) {
                    if(extractor.sampleTrackIndex == videoTrackIndex) {
                        // Time and flags are captured before advance moves the extractor to the
                        // next sample.
                        sampleTimeUs = extractor.sampleTime
                        sampleFlags = extractor.sampleFlags
                        extractor.advance()
                        return size
                    }
                    else if(audioPassthrough && extractor.sampleTrackIndex == audioTrackIndex) {
                        // audio samples bypass the decoder and go straight to the muxer
                        bufferInfo.size = size
                        bufferInfo.presentationTimeUs = extractor.sampleTime
                        bufferInfo.flags = extractor.sampleFlags
                        bufferInfo.offset = 0
                        muxer?.queueSample(buffer, bufferInfo)
                    }
                    // Reached after queuing passthrough audio; any other selected track's sample
                    // is dropped here.
                    extractor.advance()
                } else {
                    // Audio ends together with video here, because audio samples are read only
                    // while video is being pulled.
                    if (audioPassthrough && audioTrackIndex != -1)
                        muxer?.audioFinishedSignal()
                    return -1
                }
            }
        }
    
        /**
         * Time of the last sample returned by readSample, or -1 before the first one.
         */
        override fun getSampleTimeUs(): Long {
            return sampleTimeUs
        }
        
    }

    companion object {
        const val TAG = "Demuxer"
    }
}
