/*
 * Holds a session's launch temperature string and counts the starts recorded, switching the
 * temperature to "hot" from the second recorded start on.
 */
package com.yandex.pulse.mvi;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LaunchTemperature {

    private int startCount;
    @NonNull
    private String temperature;

    public LaunchTemperature(@NonNull String temperature) {
        this.temperature = temperature;
    }

    @NonNull
    public String getTemperature() {
        return temperature;
    }

    /**
     * A null argument leaves the current temperature unchanged, so callers can pass an optional
     * value.
     */
    public void setTemperature(@Nullable String temperature) {
        if (temperature != null) {
            this.temperature = temperature;
        }
    }

    // Every start after the first one counts as a hot start.
    public void recordStart() {
        startCount++;
        if (startCount > 1) {
            temperature = "hot";
        }
    }
}
