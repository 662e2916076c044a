/*
 * Panel contract that exposes its bounds, a settable scroll offset, layout change listener
 * registration and a reset.
 */
package app.di.timeline;

import android.view.View;

public interface ScrollablePanel {
    int getBottom();

    int getHeight();

    int getLeft();

    int getRight();

    int getScrollOffset();

    int getTop();

    int getWidth();

    void addLayoutChangeListener(View.OnLayoutChangeListener listener);

    void removeLayoutChangeListener(View.OnLayoutChangeListener listener);

    void reset();

    void setScrollOffset(int offset);
}
