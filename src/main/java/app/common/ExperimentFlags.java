/*
 * Static helper that reads the raw, untyped value of one experiment flag from an ExperimentConfig.
 */
package app.common;

import com.yandex.alicekit.core.experiments.ExperimentFlag;

import experiments.ExperimentConfig;

public class ExperimentFlags {
    private ExperimentFlags() {
    }

    public static Object getExperimentValue(ExperimentConfig experimentConfig, ExperimentFlag experimentFlag) {
        return experimentConfig.getValue(experimentFlag);
    }
}
