/*
 * Receives a patch-load notification; onRetry does nothing unless overridden.
 */
package app.britevel;

public interface PatchCallback {

    void onLoaded();

    default void onRetry() {}
}
