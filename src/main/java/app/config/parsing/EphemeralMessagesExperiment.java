/*
 * Experiment flag for EphemeralMessages that reports the base class's enabled answer as captured
 * at construction.
 */
package app.config.parsing;

import app.chatlist.BaseExperiment;
import com.yandex.messaging.experiments.ExperimentName;

public final class EphemeralMessagesExperiment extends BaseExperiment {
    private final boolean enabled;
    private final ExperimentName experiment = ExperimentName.EphemeralMessages;

    public EphemeralMessagesExperiment(boolean enabled) {
        super(enabled);
        // Read only after super has stored the flag; isEnabled then returns this copy without
        // asking the base class again.
        this.enabled = super.isEnabled();
    }

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }
}
