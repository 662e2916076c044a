/*
 * Running counters. rx, tx and overhead accumulate through the add calls, while base and peak are
 * replaced by their setters. reset zeroes all five counters.
 */
package app.traffic;

public final class TrafficStats {
    private long rx;
    private long tx;
    private long base;
    private long peak;
    private long overhead;

    public final void addOverhead(long amount) {
        overhead += amount;
    }

    public final void addTx(long amount) {
        tx += amount;
    }

    public final void addRx(long amount) {
        rx += amount;
    }

    public final void setBase(long xBase) {
        base = xBase;
    }

    public final long getOverhead() {
        return overhead;
    }

    public final long getTx() {
        return tx;
    }

    public final long getRx() {
        return rx;
    }

    /**
     * Only the larger of base and peak counts. For example, base 100, peak 150, rx 10, tx 5 and
     * overhead 2 give 150 + 17 = 167.
     */
    public final long total() {
        return Math.max(base, peak) + rx + tx + overhead;
    }

    public final void setPeak(long xPeak) {
        peak = xPeak;
    }

    public final void reset() {
        rx = 0;
        tx = 0;
        overhead = 0;
        base = 0;
        peak = 0;
    }
}
