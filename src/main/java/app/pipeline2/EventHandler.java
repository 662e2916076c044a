/*
 * Subscribes with an EngineEvent and an ActionHost, and dispose releases the handler.
 */
package app.pipeline2;

import app.screen.deps.ActionHost;

public interface EventHandler {
    void subscribe(EngineEvent engineEvent, ActionHost actionHost);

    void dispose();
}
