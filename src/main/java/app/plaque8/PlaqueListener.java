/*
 * Receives a PlaqueScreen whenever the screen changes, and a flag whenever visibility changes.
 */
package app.plaque8;

import com.lanvivan.core.plus.home.plaque.PlaqueScreen;

public interface PlaqueListener {

    void onScreenChanged(PlaqueScreen screen);

    void onVisibilityChanged(boolean isVisible);
}
