/*
 * Callbacks run when a given View is shown or hidden.
 */
package app.animation;

import android.view.View;

public interface VisibilityListener
{
    void onShow(View view);

    void onHide(View view);

}
