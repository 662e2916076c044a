/*
 * Image listener that additionally exposes an Android View through getView.
 */
package app.drawable;

import android.view.View;

public interface ViewTarget extends ImageListener {
    View getView();
}
