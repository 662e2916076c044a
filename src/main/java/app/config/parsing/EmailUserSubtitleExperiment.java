/*
 * Passes one enabled flag to BaseExperiment and pairs it with the EmailUserSubtitle experiment
 * name.
 */
package app.config.parsing;

import app.chatlist.BaseExperiment;
import com.yandex.messaging.experiments.ExperimentName;

public final class EmailUserSubtitleExperiment extends BaseExperiment {
    private final ExperimentName experiment = ExperimentName.EmailUserSubtitle;

    public EmailUserSubtitleExperiment(boolean enabled) {
        super(enabled);
    }
}
