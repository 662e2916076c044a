/*
 * Experiment flag whose enabled value goes directly to BaseExperiment, tied to the
 * MaxParticipantsCountCall experiment name.
 */
package app.config.parsing;

import app.chatlist.BaseExperiment;
import com.yandex.messaging.experiments.ExperimentName;

public final class MaxParticipantsCountCallExperiment extends BaseExperiment {
    private final ExperimentName experiment = ExperimentName.MaxParticipantsCountCall;

    public MaxParticipantsCountCallExperiment(boolean enabled) {
        super(enabled);
    }
}
