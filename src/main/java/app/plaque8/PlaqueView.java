/*
 * Gives access to a single Android View through getView.
 */
package app.plaque8;

import android.view.View;

public interface PlaqueView {

    View getView();
}
