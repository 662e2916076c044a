/*
 * Contract to create a View inside a given parent, then bind that View.
 */
package app.update;

import android.view.View;
import android.view.ViewGroup;

public interface ViewHolderFactory {

    View createView(ViewGroup parent);

    void bindView(View view);
}
