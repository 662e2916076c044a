/*
 * Passes one enabled flag to BaseExperiment and pairs the instance with the GuestsPartTwo
 * experiment name.
 */
package app.config.parsing;

import app.chatlist.BaseExperiment;
import com.yandex.messaging.experiments.ExperimentName;

public final class GuestsPartTwoExperiment extends BaseExperiment {
    private final ExperimentName experiment = ExperimentName.GuestsPartTwo;

    public GuestsPartTwoExperiment(boolean enabled) {
        super(enabled);
    }
}
