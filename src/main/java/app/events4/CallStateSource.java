/*
 * Takes Event values through its single handle method.
 */
package app.events4;

public interface CallStateSource {

    void handle(Event event);
}
