/*
 * Package-private ViewModel that holds one value, set at construction in a final field and
 * returned unchanged.
 */
package com.yandex.plus.di;

import androidx.lifecycle.ViewModel;

final class ValueViewModel extends ViewModel {
    private final Object value;

    public ValueViewModel(Object value) {
        this.value = value;
    }

    public final Object getValue() {
        return this.value;
    }
}
