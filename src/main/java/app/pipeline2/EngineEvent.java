/*
 * Empty abstract base type for the events that pipeline stages and event handlers receive.
 */
package app.pipeline2;

public abstract class EngineEvent {
}
