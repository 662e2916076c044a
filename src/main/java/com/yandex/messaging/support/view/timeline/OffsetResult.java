package com.yandex.messaging.support.view.timeline;

/**
 * The spacing an OffsetCalculator gives around timeline rows, in pixels: the space the row itself
 * takes beyond its view (itemOffset), the whole gap (totalOffset) and the part of the gap that
 * belongs to the header drawn in it, such as the author's name (headerOffset). One instance is
 * reused, so a result holds only until the next calculation.
 */
public class OffsetResult {
    public int itemOffset;
    public int totalOffset;
    public int headerOffset;
}
