/*
 * Callbacks for a ViewGroup being attached and detached.
 */
package app.visibility3;

import android.view.ViewGroup;

public interface ViewGroupListener {
    void onAttach(ViewGroup view);

    void onDetach(ViewGroup view);
}
