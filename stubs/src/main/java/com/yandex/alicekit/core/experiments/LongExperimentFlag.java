// Stand-in for the experiments library's long flag, which can't be had here.
package com.yandex.alicekit.core.experiments;

public class LongExperimentFlag extends ExperimentFlag<Long> {

    public LongExperimentFlag(String key, Long defaultValue) {
        super(key, defaultValue);
    }
}
