/*
 * Load callbacks plus access to a View through getView.
 */
package drawable.target;

import android.view.View;

public interface ViewTarget extends DrawableTargetCallback {

    View getView();
}
