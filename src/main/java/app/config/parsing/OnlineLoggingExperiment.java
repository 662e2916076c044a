/*
 * Passes one enabled flag to BaseExperiment and pairs the instance with the OnlineLogging
 * experiment name.
 */
package app.config.parsing;

import app.chatlist.BaseExperiment;
import com.yandex.messaging.experiments.ExperimentName;

public final class OnlineLoggingExperiment extends BaseExperiment {
    private final ExperimentName experiment = ExperimentName.OnlineLogging;

    public OnlineLoggingExperiment(boolean enabled) {
        super(enabled);
    }
}
