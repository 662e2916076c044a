/*
 * Produces a handlers.ActionHandler for a given document Action2.
 */
package app.rx.scheduling;

public interface SourceFactory {
    handlers.ActionHandler create(document.Action2 action);
}
