// Stand-in for the experiments library's enum flag, which can't be had here: the value is one
// constant of the given enum, read by its name.
package com.yandex.alicekit.core.experiments;

public class EnumExperimentFlag extends ExperimentFlag<Enum<?>> {

    private final Class<? extends Enum<?>> enumClass;

    public EnumExperimentFlag(String key, Class<? extends Enum<?>> enumClass, Enum<?> defaultValue) {
        super(key, defaultValue);
        this.enumClass = enumClass;
    }

    public Class<? extends Enum<?>> getEnumClass() {
        return enumClass;
    }
}
