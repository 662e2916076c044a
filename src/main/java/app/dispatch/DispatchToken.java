/*
 * Empty marker type that Dispatcher.dispatch takes as its argument.
 */
package app.dispatch;

public interface DispatchToken {
}
