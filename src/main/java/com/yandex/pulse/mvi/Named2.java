package com.yandex.pulse.mvi;

import androidx.annotation.NonNull;

/**
 * Supplies the page name passed along with every report.
 */
public interface Named2 {
    @NonNull
    String getName();
}
