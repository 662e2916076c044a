/*
 * Single-method callback that handles one ChangeEvent per call.
 */
package app.observer;

public interface ChangeHandler {
    void handle(ChangeEvent changeEvent);
}
