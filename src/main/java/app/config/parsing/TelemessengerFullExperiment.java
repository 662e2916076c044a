/*
 * Passes one enabled flag to BaseExperiment and pairs the instance with the TelemessengerFull
 * experiment name.
 */
package app.config.parsing;

import app.chatlist.BaseExperiment;
import com.yandex.messaging.experiments.ExperimentName;

public final class TelemessengerFullExperiment extends BaseExperiment {
    private final ExperimentName experiment = ExperimentName.TelemessengerFull;

    public TelemessengerFullExperiment(boolean enabled) {
        super(enabled);
    }
}
