/*
 * Immutable snapshot of seven int measurements of the reader view: top offset, page size, scroll
 * offset and on-screen location. Instances compare by value, so snapshots with equal fields are
 * equal and hash alike. toRect turns the scroll offset and page size into a Rect.
 */
package com.lanvivan.reader.book.ui;

import android.graphics.Rect;

public final class ReaderViewMetrics {
    private final int top;

    private final int pageWidth;

    private final int pageHeight;

    private final int scrollX;

    private final int scrollY;

    private final int screenLocationX;

    private final int screenLocationY;

    public ReaderViewMetrics(int top, int pageWidth, int pageHeight, int scrollX, int scrollY, int screenLocationX, int screenLocationY) {
        this.top = top;
        this.pageWidth = pageWidth;
        this.pageHeight = pageHeight;
        this.scrollX = scrollX;
        this.scrollY = scrollY;
        this.screenLocationX = screenLocationX;
        this.screenLocationY = screenLocationY;
    }

    public final int getPageHeight() {
        return pageHeight;
    }

    public final int getPageWidth() {
        return pageWidth;
    }

    public final int getScreenLocationX() {
        return screenLocationX;
    }

    public final int getScreenLocationY() {
        return screenLocationY;
    }

    /**
     * Uses only the scroll offset and page size, ignoring top and screen location. For example,
     * scrollX=100, scrollY=2000, width 1080 and height 1920 give left 100, top 2000, right 1180
     * and bottom 3920. The sums wrap on int overflow.
     */
    public final Rect toRect() {
        return new Rect(scrollX, scrollY, scrollX + pageWidth, scrollY + pageHeight);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The class is final, so this instanceof test matches only exact ReaderViewMetrics
        // instances, which keeps equality symmetric.
        if (!(o instanceof ReaderViewMetrics)) return false;
        
        ReaderViewMetrics other = (ReaderViewMetrics) o;
        return this.top == other.top &&
               this.pageWidth == other.pageWidth &&
               this.pageHeight == other.pageHeight &&
               this.scrollX == other.scrollX &&
               this.scrollY == other.scrollY &&
               this.screenLocationX == other.screenLocationX &&
               this.screenLocationY == other.screenLocationY;
    }

    public final int getScrollX() {
        return scrollX;
    }

    public final int getScrollY() {
        return scrollY;
    }

    public final int getTop() {
        return top;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns its argument, so this is a base-31 polynomial over all seven
        // fields in equals order. Int overflow only wraps, which is acceptable for a hash.
        return (((((Integer.hashCode(top) * 31 + Integer.hashCode(pageWidth)) * 31 + Integer.hashCode(pageHeight)) * 31
                + Integer.hashCode(scrollX)) * 31 + Integer.hashCode(scrollY)) * 31 + Integer.hashCode(screenLocationX)) * 31
                + Integer.hashCode(screenLocationY);
    }

    @Override
    public String toString() {
        return "ReaderViewMetrics(top=" + top + ", pageWidth=" + pageWidth + ", pageHeight=" + pageHeight + ", scrollX=" + scrollX + ", scrollY="
                + scrollY + ", screenLocationX=" + screenLocationX + ", screenLocationY=" + screenLocationY + ")";
    }
}
