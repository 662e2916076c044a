/*
 * Bridges pipeline export events to a FlagCallback: progress is only logged, while an error
 * reports false and success reports true through onStateChanged, each logged when the logger is
 * enabled.
 */
package quark.media

import com.yandex.videoeditor.pipeline.PipelineError
import logging.Logger2

internal class TranscodeListenerAdapter(private val transcodeListener: FlagCallback) : ExportListener {

    override fun onProgress(progress: Int) {
        if (Logger2.isEnabled())
            Logger2.debug("VideoTranscode", "transcode progress $progress")
    }

    override fun onError(error: PipelineError) {
        if (Logger2.isEnabled())
            Logger2.debug("VideoTranscode", "transcode failed $error")
        transcodeListener.onStateChanged(false)
    }

    override fun onSuccess() {
        if (Logger2.isEnabled())
            Logger2.debug("VideoTranscode", "transcode successfull")
        transcodeListener.onStateChanged(true)
    }
}
