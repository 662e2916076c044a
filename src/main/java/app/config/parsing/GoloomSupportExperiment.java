/*
 * Passes one enabled flag to BaseExperiment and pairs the instance with the GoloomSupport
 * experiment name.
 */
package app.config.parsing;

import app.chatlist.BaseExperiment;
import com.yandex.messaging.experiments.ExperimentName;

public final class GoloomSupportExperiment extends BaseExperiment {
    private final ExperimentName experiment = ExperimentName.GoloomSupport;

    public GoloomSupportExperiment(boolean enabled) {
        super(enabled);
    }
}
