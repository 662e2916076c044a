/*
 * Experiment flag for BotCommandHighlight that reports a snapshot of the base class's enabled
 * answer.
 */
package app.config.parsing;

import app.chatlist.BaseExperiment;
import com.yandex.messaging.experiments.ExperimentName;

public final class BotCommandHighlightExperiment extends BaseExperiment {
    /**
     * Field initializers run right after the super constructor, so this captures the base result
     * for the passed flag.
     */
    private final boolean enabled = super.isEnabled();
    private final ExperimentName experiment = ExperimentName.BotCommandHighlight;

    public BotCommandHighlightExperiment(boolean enabled) {
        super(enabled);
    }

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }
}
