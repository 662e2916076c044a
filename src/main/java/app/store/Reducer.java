/*
 * Computes the next state from the current state and an action; the Store keeps whatever it
 * returns.
 */
package app.store;

public interface Reducer {

    Object reduce(Object currentState, Action2 action);

}
