/*
 * Experiment flag whose enabled value goes directly to BaseExperiment, tied to the
 * MigrationOnboarding experiment name.
 */
package app.config.parsing;

import app.chatlist.BaseExperiment;
import com.yandex.messaging.experiments.ExperimentName;

public final class MigrationOnboardingExperiment extends BaseExperiment {
    private final ExperimentName experiment = ExperimentName.MigrationOnboarding;

    public MigrationOnboardingExperiment(boolean enabled) {
        super(enabled);
    }
}
