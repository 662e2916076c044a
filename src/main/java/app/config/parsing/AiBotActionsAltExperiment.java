/*
 * Passes one enabled flag to BaseExperiment and pairs the instance with the AiBotActions
 * experiment name.
 */
package app.config.parsing;

import app.chatlist.BaseExperiment;
import com.yandex.messaging.experiments.ExperimentName;

public final class AiBotActionsAltExperiment extends BaseExperiment {
    private final ExperimentName experiment = ExperimentName.AiBotActions;

    public AiBotActionsAltExperiment(boolean enabled) {
        super(enabled);
    }
}
