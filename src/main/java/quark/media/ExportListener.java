/*
 * Callbacks for an export run: progress as a percent, then either success or a PipelineError.
 */
package quark.media;

import com.yandex.videoeditor.pipeline.PipelineError;

public interface ExportListener {
    void onError(PipelineError error);

    void onProgress(int percent);

    void onSuccess();
}
