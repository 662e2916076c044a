/*
 * One step of the Store's dispatch chain; each middleware receives the following step as an
 * ActionConsumer.
 */
package app.store;

public interface ActionConsumer {

    void accept(Action2 value);

}
