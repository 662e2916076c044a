/*
 * Experiment flag whose enabled value goes directly to BaseExperiment, tied to the
 * StatusesBackendIcons experiment name.
 */
package app.config.parsing;

import app.chatlist.BaseExperiment;
import com.yandex.messaging.experiments.ExperimentName;

public final class StatusesBackendIconsExperiment extends BaseExperiment {
    private final ExperimentName experiment = ExperimentName.StatusesBackendIcons;

    public StatusesBackendIconsExperiment(boolean enabled) {
        super(enabled);
    }
}
