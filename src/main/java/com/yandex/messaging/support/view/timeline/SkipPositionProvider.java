package com.yandex.messaging.support.view.timeline;

/**
 * Adapter side of skipped rows: a position it names is passed over when the layout manager looks
 * for the first and last laid-out rows.
 */
public interface SkipPositionProvider {
    boolean isSkipped(int position);
}
