/*
 * Exposes a View and binds an ActionContext to it together with a string.
 */
package evsanix.bridge;

import android.view.View;

public interface ViewController {
    void bindAction(ActionContext actionContext, String str);

    View getView();
}
