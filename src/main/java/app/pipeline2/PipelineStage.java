/*
 * Single-method pipeline stage that consumes one EngineEvent per call.
 */
package app.pipeline2;

public interface PipelineStage {
    void consume(EngineEvent engineEvent);
}
