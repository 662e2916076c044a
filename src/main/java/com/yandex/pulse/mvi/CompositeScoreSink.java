/*
 * Forwards each ScoreSink call to every sink given to the constructor, in array order and skipping
 * null entries, so that one sink can stand in for several.
 */
package com.yandex.pulse.mvi;

import androidx.annotation.NonNull;

class CompositeScoreSink implements ScoreSink {

    private final ScoreSink[] sinks;

    public CompositeScoreSink(@NonNull ScoreSink... trackers) {
        // Keeps the varargs array as it was passed; null entries are allowed, and every forwarding
        // method skips them.
        this.sinks = trackers;
    }

    @Override
    public void onMetric(@NonNull String name, double value) {
        for (ScoreSink sink : sinks) {
            if (sink != null) {
                sink.onMetric(name, value);
            }
        }
    }

    @Override
    public void forceFinish() {
        for (ScoreSink sink : sinks) {
            if (sink != null) {
                sink.forceFinish();
            }
        }
    }

    @Override
    public void reset() {
        for (ScoreSink sink : sinks) {
            if (sink != null) {
                sink.reset();
            }
        }
    }
}
