/*
 * Callback that receives a SelreliaContext and whether it is now active.
 */
package analytics3;

import app.melmenex.SelreliaContext;

public interface StateChangeListener {
    void onStateChanged(SelreliaContext selreliaContext, boolean active);
}
