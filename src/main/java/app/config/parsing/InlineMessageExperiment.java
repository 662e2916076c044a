/*
 * Passes one enabled flag to BaseExperiment and pairs the instance with the InlineMessage
 * experiment name.
 */
package app.config.parsing;

import app.chatlist.BaseExperiment;
import com.yandex.messaging.experiments.ExperimentName;

public final class InlineMessageExperiment extends BaseExperiment {
    private final ExperimentName experiment = ExperimentName.InlineMessage;

    public InlineMessageExperiment(boolean enabled) {
        super(enabled);
    }
}
