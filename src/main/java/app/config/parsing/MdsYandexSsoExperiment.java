/*
 * Passes one enabled flag to BaseExperiment and pairs the instance with the MDSYandexSSO
 * experiment name.
 */
package app.config.parsing;

import app.chatlist.BaseExperiment;
import com.yandex.messaging.experiments.ExperimentName;

public final class MdsYandexSsoExperiment extends BaseExperiment {
    private final ExperimentName experiment = ExperimentName.MDSYandexSSO;

    public MdsYandexSsoExperiment(boolean enabled) {
        super(enabled);
    }
}
