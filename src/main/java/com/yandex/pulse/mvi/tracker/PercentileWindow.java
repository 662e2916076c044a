/*
 * Counts every added value but keeps only the ten largest values above 1, sorted descending.
 * median() reads index count / 50, capped at the last kept entry, so with 100 adds it returns the
 * third largest. When only values of 1 or less were added it returns 1, and with no adds it
 * returns null.
 */
package com.yandex.pulse.mvi.tracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class PercentileWindow {
    private List samples = new ArrayList<Long>();
    private int count;

    public void add(long value) {
        count++;
        if (value <= 1) {
            return;
        }
        // samples are kept in descending order, at most ten of them
        int i = Collections.binarySearch(samples, value, (x, y) -> Long.compare(y, x));
        if (i < 0) {
            i = -i - 1;
        }
        samples.add(i, value);
        if (samples.size() > 10) {
            samples.remove(samples.size() - 1);
        }
    }

    public void clear() {
        count = 0;
        samples.clear();
    }

    public Long median() {
        if (samples.isEmpty()) {
            return count > 0 ? 1L : null;
        }
        int median = Math.min(count / 50, samples.size() - 1);
        return (Long) samples.get(median);
    }

    public int getCount() {
        return count;
    }
}
