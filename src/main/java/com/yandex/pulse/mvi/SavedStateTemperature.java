/*
 * Keeps the launch temperature to hand to the next session: cold at first, and warm once a saved
 * state is restored or after the first value is consumed.
 */
package com.yandex.pulse.mvi;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

class SavedStateTemperature {

    @NonNull
    private String temperature = "cold";

    public void onRestoreState(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            temperature = "warm";
        }
    }

    // Returns the current temperature; later sessions are at least warm.
    @NonNull
    public String consumeTemperature() {
        String result = temperature;
        temperature = "warm";
        return result;
    }
}
