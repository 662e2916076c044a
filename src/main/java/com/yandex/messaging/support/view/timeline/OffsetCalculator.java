/*
 * Fills an OffsetResult with spacing for a last view, a first view, or a pair of adjacent views.
 */
package com.yandex.messaging.support.view.timeline;

import android.view.View;

public interface OffsetCalculator {
    void calculateForLast(OffsetResult offsetResult, View view);

    void calculateForFirst(OffsetResult offsetResult, View view);

    void calculateBetween(OffsetResult result, View prevView, View nextView);
}
