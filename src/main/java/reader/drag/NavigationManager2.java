package reader.drag;

import android.graphics.Point;

import com.lanvivan.feature.cfi.Cfi;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Turns reader gestures and commands into page navigation (implemented by app.reader4.ReaderTapHandler).
 */
public interface NavigationManager2 {
    /** True when the tap landed in a page-turn zone and was handled. */
    boolean handleTap(Point point);

    boolean handleFling(float velocityX, float velocityY);

    void turnPageForward();

    void turnPageBackward();

    void setChapterSelected(boolean selected);

    void onChapterChanged(String chapterSource);

    void setProgress(double progress);

    void onCfiSelected(Cfi cfi, boolean withIllumination, boolean animate);

    /**
     * Kotlin suspend function in Java form. The Continuation belongs to the caller, and the result
     * may be a suspension marker.
     */
    Object scrollWebView(boolean forward, int amount, Continuation<? super Unit> continuation);
}
