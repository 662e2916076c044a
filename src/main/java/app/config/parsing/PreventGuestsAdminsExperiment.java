/*
 * Experiment flag whose enabled value goes directly to BaseExperiment, tied to the
 * PreventGuestsAdmins experiment name.
 */
package app.config.parsing;

import app.chatlist.BaseExperiment;
import com.yandex.messaging.experiments.ExperimentName;

public final class PreventGuestsAdminsExperiment extends BaseExperiment {
    private final ExperimentName experiment = ExperimentName.PreventGuestsAdmins;

    public PreventGuestsAdminsExperiment(boolean enabled) {
        super(enabled);
    }
}
