/*
 * A component that can be started and later stopped.
 */
package app.lifecycle2;

public interface Startable {
    void start();
    void stop();
}
