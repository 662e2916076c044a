/*
 * Chooses an encoder format and codec name for re-encoding a video track. It first asks the
 * regular codec list for an encoder matching the source mime type and size. If none exists, it
 * falls back to AVC sized to fit within 1280x720 at the source's aspect ratio, and throws
 * RuntimeException if that also has no encoder. It then sets surface input, a bit rate and a frame
 * rate taken from the source or from defaults, and a key-frame interval.
 */
package quark.media

import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaFormat
import logging.Logger2

/**
 * Helper class for selecting an appropriate output format and codec for the encoder.
 * Falls back to an AVC format fitting 1280x720 when no encoder accepts the original format.
 */
class VideoEncoderFormat(originalFormat: MediaFormat) {
    val format: MediaFormat
    val codecName: String

    init {
        val mime = originalFormat.getString(MediaFormat.KEY_MIME)
        // mime!! throws NullPointerException when the source format has no mime type.
        val format = MediaFormat.createVideoFormat(mime!!,
                originalFormat.getInteger(MediaFormat.KEY_WIDTH),
                originalFormat.getInteger(MediaFormat.KEY_HEIGHT))

        if (Logger2.isEnabled()) {
            Logger2.debug("MediaFormatHelper", "original ${originalFormat.getInteger(MediaFormat.KEY_WIDTH)}x${originalFormat.getInteger(MediaFormat.KEY_HEIGHT)} ${originalFormat.getString(MediaFormat.KEY_MIME)}")
        }


        val fallback: Boolean
        val codecName: String?

        val codecList = MediaCodecList(MediaCodecList.REGULAR_CODECS)
        // findEncoderForFormat returns null when no regular encoder supports the format.
        codecName = codecList.findEncoderForFormat(format)
        if (codecName != null) {
            this.format = format
            this.codecName = codecName
            fallback = false
        } else {
            val width = originalFormat.getInteger(MediaFormat.KEY_WIDTH)
            val height = originalFormat.getInteger(MediaFormat.KEY_HEIGHT)
            val frameAspect = width.toFloat() / height
            val targetAspect = 16.0f / 9.0f

            var newWidth: Int
            val newHeight: Int
            // The frame aspect is compared with 16:9 to pick the limiting side. Example: 2400x1000
            // has aspect 2.4, so the width is 1280 and the height is (1280 / 2.4).toInt() = 533. A
            // portrait 1080x1920 has aspect 0.5625, giving 405x720.
            if (frameAspect / targetAspect > 1.0f) {
                newWidth = 1280
                newHeight = (1280 / frameAspect).toInt()
            } else {
                newWidth = (720 * frameAspect).toInt()
                newHeight = 720
            }

            this.format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC,
                    newWidth, newHeight)
            this.codecName = codecList.findEncoderForFormat(this.format)
                    ?: throw RuntimeException("Cannot create both original and fallback format for ${originalFormat.getString(MediaFormat.KEY_MIME)} ${width}x$height")
            fallback = true
        }

        if (Logger2.isEnabled()) {
            Logger2.debug("MediaFormatHelper", "guess ${this.format.getInteger(MediaFormat.KEY_WIDTH)}x${this.format.getInteger(MediaFormat.KEY_HEIGHT)} ${this.format.getString(MediaFormat.KEY_MIME)}")
        }

        if (Logger2.isEnabled()) {
            Logger2.debug("MediaFormatHelper", "codec name ${this.codecName}")
        }

        // The encoder takes its input frames from a Surface
        this.format.setInteger(MediaFormat.KEY_COLOR_FORMAT,
                MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface)

        // The source bit rate is copied when present. Otherwise widths above 1000 get 12000000 and
        // all other widths get 8000000, so a 1280-wide fallback gets 12000000.
        if (originalFormat.containsKey(MediaFormat.KEY_BIT_RATE)) {
            if (Logger2.isEnabled()) {
                Logger2.debug("MediaFormatHelper", "original bitrate ${originalFormat.getInteger(MediaFormat.KEY_BIT_RATE)}")
            }
            this.format.setInteger(MediaFormat.KEY_BIT_RATE, originalFormat.getInteger(MediaFormat.KEY_BIT_RATE))
        } else {
            if (Logger2.isEnabled()) {
                Logger2.debug("MediaFormatHelper", "set default bitrate")
            }
            if (this.format.getInteger(MediaFormat.KEY_WIDTH) > 1000)
                this.format.setInteger(MediaFormat.KEY_BIT_RATE, 12000000)
            else
                this.format.setInteger(MediaFormat.KEY_BIT_RATE, 8000000)

        }

        // The source frame rate is kept only when the original format was accepted. The fallback
        // format always gets 30.
        if (originalFormat.containsKey(MediaFormat.KEY_FRAME_RATE) && !fallback) {
            if (Logger2.isEnabled()) {
                Logger2.debug("MediaFormatHelper", "original framerate ${originalFormat.getInteger(MediaFormat.KEY_FRAME_RATE)}")
            }
            this.format.setInteger(MediaFormat.KEY_FRAME_RATE, originalFormat.getInteger(MediaFormat.KEY_FRAME_RATE))
        } else {
            if (Logger2.isEnabled()) {
                Logger2.debug("MediaFormatHelper", "set default framerate")
            }
            this.format.setInteger(MediaFormat.KEY_FRAME_RATE, 30)
        }
        // The interval is in seconds, so a key frame is requested every 2 seconds.
        this.format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 2)
    }

}
