/*
 * Wraps a millisecond count as an immutable value whose equality depends only on that count. now
 * reads SystemClock.uptimeMillis, which does not advance during deep sleep, and millisSince
 * subtracts another timestamp to give the elapsed time.
 */
package com.yandex.pulse.mvi;

import android.os.SystemClock;

import androidx.annotation.NonNull;

public class Timestamp {
    public final long millis;

    private Timestamp(long millis) {
        this.millis = millis;
    }

    @NonNull
    public static Timestamp now() {
        return Timestamp.of(SystemClock.uptimeMillis());
    }

    @NonNull
    public static Timestamp of(long millis) {
        return new Timestamp(millis);
    }

    /**
     * Negative when other is later; for example, 1200 since 1500 gives -300.
     */
    public long millisSince(@NonNull Timestamp other) {
        return millis - other.millis;
    }

    @Override
    public String toString() {
        return "" + millis + " millis";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || o.getClass() != this.getClass()) {
            return false;
        }
        Timestamp that = (Timestamp) o;
        return this.millis == that.millis;
    }

    @Override
    public int hashCode() {
        return Long.valueOf(millis).hashCode();
    }
}
