/*
 * Takes one Event per call, and each implementation decides how to react to it.
 */
package events2;

public interface EventHandler {

    void handle(Event event);
}
