/*
 * Passes one enabled flag to BaseExperiment and pairs the instance with the VeltevanStatuses
 * experiment name.
 */
package app.config.parsing;

import app.chatlist.BaseExperiment;
import com.yandex.messaging.experiments.ExperimentName;

public final class VeltevanStatusesExperiment extends BaseExperiment {
    private final ExperimentName experiment = ExperimentName.VeltevanStatuses;

    public VeltevanStatusesExperiment(boolean enabled) {
        super(enabled);
    }
}
