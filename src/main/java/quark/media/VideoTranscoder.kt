/*
 * Exposes one static entry point that builds a transcoding pipeline from a source URI to a
 * destination path, trims it to a time range, optionally adds an overlay image and audio, then
 * runs and releases it.
 */
package quark.media

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import com.yandex.videoeditor.R
import logging.Logger2

/**
 * Transcodes a video into a new file.
 */
abstract class VideoTranscoder {

    companion object {

        /**
         * Start and end arrive in milliseconds and are converted to microseconds, so 1500 ms
         * becomes 1,500,000. The listener gets true on success and false on error, and release
         * follows directly after run.
         */
        @JvmStatic
        fun transcode(context: Context,
                      src: Uri,
                      dst: String,
                      startMs: Long,
                      endMs: Long,
                      withAudio: Boolean,
                      withOverlay: Boolean,
                      listener: FlagCallback) {

            if (Logger2.isEnabled()) {
                Logger2.debug("VideoTranscode", "Video transcode from $src to $dst limit $startMs:$endMs audio $withAudio add image $withOverlay")
            }

            val pipelineBuilder = PipelineBuilder(context)
                    .setSource(src)
                    .setDestination(dst)
                    .setStartTime(startMs * 1000L)
                    .setEndTime(endMs * 1000L)

            if (withOverlay) {
                // The overlay is a bitmap decoded from a drawable resource bundled with the app.
                val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.videoeditor_ya_red)
                pipelineBuilder.setOverlay(bitmap)
            }
            if (withAudio) {
                pipelineBuilder.enableAudio()
            }

            val pipeline = pipelineBuilder.build()
            pipeline.setListener(TranscodeListenerAdapter(listener))
            pipeline.run()
            pipeline.release()
        }

    }

}
