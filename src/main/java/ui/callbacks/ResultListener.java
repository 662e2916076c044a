/*
 * Callback that receives either a loaded result or a failure value.
 */
package ui.callbacks;

public interface ResultListener {
    void onLoaded(Object result);

    void onFailed(Object result);
}
