/*
 * Plain experiment flag; the enabled value is passed straight to BaseExperiment.
 */
package app.config.parsing;

import app.chatlist.BaseExperiment;

public final class DefaultFlagExperiment extends BaseExperiment {
    public DefaultFlagExperiment(boolean enabled) {
        super(enabled);
    }
}
