/*
 * Passes one enabled flag to BaseExperiment and pairs the instance with the Federations experiment
 * name.
 */
package app.config.parsing;

import app.chatlist.BaseExperiment;
import com.yandex.messaging.experiments.ExperimentName;

public final class FederationsExperiment extends BaseExperiment {
    private final ExperimentName experiment = ExperimentName.Federations;

    public FederationsExperiment(boolean enabled) {
        super(enabled);
    }
}
