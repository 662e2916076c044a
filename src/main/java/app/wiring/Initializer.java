/*
 * Receives a ComponentFactory so an implementation can make its registrations on it.
 */
package app.wiring;

public interface Initializer {
    void initialize(ComponentFactory componentFactory);
}
