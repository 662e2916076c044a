package com.yandex.plus.di;

import androidx.lifecycle.h0_2;

/**
 * Wraps one value that is set at construction and never reassigned.
 */
final class ValueViewModel extends h0_2 {
    private final Object value;

    public ValueViewModel(Object value) {
        this.value = value;
    }

    public final Object getValue() {
        return this.value;
    }
}
