/*
 * Single-method contract that dispatches one DispatchToken per call.
 */
package app.dispatch;

public interface Dispatcher {
    void dispatch(DispatchToken dispatchToken);
}
