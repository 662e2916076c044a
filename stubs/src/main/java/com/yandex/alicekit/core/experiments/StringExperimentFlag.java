// Stand-in for the experiments library's string flag, which can't be had here.
package com.yandex.alicekit.core.experiments;

public class StringExperimentFlag extends ExperimentFlag<String> {

    public StringExperimentFlag(String key, String defaultValue) {
        super(key, defaultValue);
    }
}
