/*
 * Receives metric values for scoring, with calls to finish early or to start over.
 */
package com.yandex.pulse.mvi;

import androidx.annotation.NonNull;

interface ScoreSink {
    void onMetric(@NonNull String name, double value);

    void forceFinish();

    void reset();
}
