/*
 * Receives an Action2 paired with the Throwable reported for it.
 */
package app.rx.scheduling;

public interface ErrorCallback {
    void onError(document.Action2 action, Throwable throwable);
}
