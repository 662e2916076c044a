// Stand-in for the experiments library's boolean flag, which can't be had here.
package com.yandex.alicekit.core.experiments;

public class BooleanExperimentFlag extends ExperimentFlag<Boolean> {

    public BooleanExperimentFlag(String key, Boolean defaultValue) {
        super(key, defaultValue);
    }
}
