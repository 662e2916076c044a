/*
 * Experiment flag that passes its enabled value to BaseExperiment and then reports the base
 * class's answer as captured at construction.
 */
package app.config.parsing;

import app.chatlist.BaseExperiment;

public final class SuperFlagExperiment extends BaseExperiment {
    private final boolean enabled;

    public SuperFlagExperiment(boolean enabled) {
        super(enabled);
        this.enabled = super.isEnabled();
    }

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }
}
