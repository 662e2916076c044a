/*
 * Experiment flag whose enabled value goes straight to BaseExperiment, tied to the AiBotActions
 * experiment name.
 */
package app.config.parsing;

import app.chatlist.BaseExperiment;
import com.yandex.messaging.experiments.ExperimentName;

public final class AiBotActionsExperiment extends BaseExperiment {
    private final ExperimentName experiment = ExperimentName.AiBotActions;

    public AiBotActionsExperiment(boolean enabled) {
        super(enabled);
    }
}
