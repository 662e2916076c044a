/*
 * Lifecycle contract for a controller owning a View, with bind, unbind and detach callbacks.
 */
package view.host;

import android.view.View;

public interface ViewController {
    View getView();

    void onBind();

    void onDetach();

    void onUnbind();
}
