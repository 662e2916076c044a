/*
 * Registration point for EventListener instances; it offers adding only, with no removal method.
 */
package events.registry;

public interface ListenerRegistry {
    void addListener(EventListener eventListener);
}
