/*
 * When run, reads a list of curve points from its source and passes the value at a fixed target
 * time to the callback. A binary search over point times finds the value: an exact hit is returned
 * directly, times outside the range are clamped to the end values, and anything else is linearly
 * interpolated between the two neighbouring points.
 */
package app.interpolation;

import app.handler.Provider2;

import java.util.Collections;
import java.util.List;

public class DelayedMetric implements Runnable {

    public interface Callback {
        void onResult(double result);
    }

    private final long targetTime;
    private final Provider2 source;
    private final Callback callback;

    public DelayedMetric(long targetTime, Provider2 source, Callback callback) {
        this.targetTime = targetTime;
        this.source = source;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onResult(interpolate());
    }

    // Linear interpolation of the curve value at targetTime, clamped to the first and last points
    private double interpolate() {
        // The cast is unchecked, and binarySearch needs the list sorted ascending by time; on an
        // unsorted list its result is undefined.
        List<CurvePoint> curve = (List<CurvePoint>) source.get();
        // An empty curve yields the sentinel -1.
        if (curve.isEmpty()) return -1;

        // The probe point's value of 0 plays no part, because the comparator looks only at time.
        int index = Collections.binarySearch(curve, new CurvePoint(targetTime, 0),
            (a, b) -> Long.compare(a.time, b.time));

        if (index >= 0) {
            return curve.get(index).value;
        }

        // binarySearch returns -(insertion point) - 1 for a missing key
        int insertionPoint = -index - 1;
        if (insertionPoint <= 0) {
            return curve.get(0).value;
        }

        if (insertionPoint >= curve.size()) {
            return curve.get(curve.size() - 1).value;
        }

        CurvePoint p1 = curve.get(insertionPoint - 1);
        CurvePoint p2 = curve.get(insertionPoint);

        long timeDelta = targetTime - p1.time;
        long timeSpan = p2.time - p1.time;
        // Example: points (100, 10) and (200, 30) with target 150 give insertionPoint 1, ratio
        // 50/100 = 0.5, and result 10 + 0.5 × 20 = 20.
        double ratio = (double) timeDelta / timeSpan;
        return p1.value + ratio * (p2.value - p1.value);
    }
}
