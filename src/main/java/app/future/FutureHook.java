/*
 * Empty marker type that the SettableFuture constructor takes as its argument.
 */
package app.future;

public interface FutureHook {
}
