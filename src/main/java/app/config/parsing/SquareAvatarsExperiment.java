/*
 * Passes one enabled flag to BaseExperiment and pairs the instance with the SquareAvatars
 * experiment name.
 */
package app.config.parsing;

import app.chatlist.BaseExperiment;
import com.yandex.messaging.experiments.ExperimentName;

public final class SquareAvatarsExperiment extends BaseExperiment {
    private final ExperimentName experiment = ExperimentName.SquareAvatars;

    public SquareAvatarsExperiment(boolean enabled) {
        super(enabled);
    }
}
