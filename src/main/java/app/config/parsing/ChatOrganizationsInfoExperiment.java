/*
 * Experiment flag whose enabled value goes directly to BaseExperiment, tied to the
 * ChatOrganizationsInfo experiment name.
 */
package app.config.parsing;

import app.chatlist.BaseExperiment;
import com.yandex.messaging.experiments.ExperimentName;

public final class ChatOrganizationsInfoExperiment extends BaseExperiment {
    private final ExperimentName experiment = ExperimentName.ChatOrganizationsInfo;

    public ChatOrganizationsInfoExperiment(boolean enabled) {
        super(enabled);
    }
}
