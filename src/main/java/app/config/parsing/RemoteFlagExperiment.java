/*
 * Experiment flag that passes its enabled value to BaseExperiment and then reports the base
 * class's answer as captured at construction.
 */
package app.config.parsing;

import app.chatlist.BaseExperiment;

public final class RemoteFlagExperiment extends BaseExperiment {
    private final boolean enabled;

    public RemoteFlagExperiment(boolean enabled) {
        super(enabled);
        this.enabled = super.isEnabled();
    }

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }
}
