package app.zoom;

import com.alexvasilkov.gestures.GestureController;

/**
 * Provider for a {@link com.alexvasilkov.gestures.GestureController} instance.
 */
public interface ControllerProvider {

    /**
     * Lets callers reach a view's gesture controller without knowing its type.
     */
    GestureController getController();

}
