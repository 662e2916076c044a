/*
 * Declares a single no-argument cancel operation that implementers define.
 */
package app.cancellation;

public interface Cancellable {
    void cancel();
}
