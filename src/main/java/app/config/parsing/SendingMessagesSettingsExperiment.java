/*
 * Experiment flag whose enabled value goes directly to BaseExperiment, tied to the
 * SendingMessagesSettings experiment name.
 */
package app.config.parsing;

import app.chatlist.BaseExperiment;
import com.yandex.messaging.experiments.ExperimentName;

public final class SendingMessagesSettingsExperiment extends BaseExperiment {
    private final ExperimentName experiment = ExperimentName.SendingMessagesSettings;

    public SendingMessagesSettingsExperiment(boolean enabled) {
        super(enabled);
    }
}
