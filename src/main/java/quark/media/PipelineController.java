/*
 * Lifecycle for a pipeline: attach an ExportListener, then run, stop and release it.
 */
package quark.media;

public interface PipelineController {
    void release();

    void run();

    void setListener(ExportListener listener);

    void stop();
}
