/*
 * Mutable record of a list's first and last visible indices, its scroll offset and a scrolling
 * flag, changed only through setters. No check keeps the indices ordered or non-negative.
 */
package app.state2;

public final class ListState {
    /**
     * Starts at zero, like every int field here, until its setter runs.
     */
    private int firstVisibleIndex;
    private int lastVisibleIndex;
    private boolean scrolling;
    private int scrollOffset;

    public final int getFirstVisibleIndex() {
        return this.firstVisibleIndex;
    }

    public final int getLastVisibleIndex() {
        return this.lastVisibleIndex;
    }

    public final int getScrollOffset() {
        return this.scrollOffset;
    }

    public final void setFirstVisibleIndex(int i) {
        this.firstVisibleIndex = i;
    }

    public final void setLastVisibleIndex(int i) {
        this.lastVisibleIndex = i;
    }

    public final void setScrolling(boolean z) {
        this.scrolling = z;
    }

    public final void setScrollOffset(int i) {
        this.scrollOffset = i;
    }
}
