package reader.drag;

import android.graphics.Point;

import com.lanvivan.feature.cfi.Cfi;

import kotlin.coroutines.Continuation;

public interface NavigationManager2 {
    boolean containsPoint(Point point);

    boolean dispatchTouch(float x, float y);

    void clearSelection();

    void setLoading(boolean loading);

    void showMessage(String message);

    void setProgress(double progress);

    void openCfi(Cfi cfi, boolean animated, boolean force);

    void reset();

    /**
     * Kotlin suspend function in Java form. The Continuation belongs to the caller, and the result
     * may be a suspension marker.
     */
    Object awaitNavigation(boolean forward, int steps, Continuation continuation);
}
