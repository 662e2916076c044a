// Stand-in for the experiments library's flag type, which can't be had here: a named flag with the
// value it has when no experiment sets it.
package com.yandex.alicekit.core.experiments;

public abstract class ExperimentFlag<T> {

    private final String key;
    private final T defaultValue;

    protected ExperimentFlag(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public String getKey() {
        return key;
    }

    public T getDefaultValue() {
        return defaultValue;
    }
}
