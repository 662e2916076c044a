/*
 * Attaches to a ViewManager and accepts single views; it also exposes a context through
 * HasContext.
 */
package app.views;

import android.view.View;
import android.view.ViewManager;

import app.host.views.HasContext;

public interface ViewAttacher extends HasContext {
    void attachToManager(ViewManager viewManager);

    void attachView(View view);
}
