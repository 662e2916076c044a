/*
 * Passes one enabled flag to BaseExperiment and pairs the instance with the TestTimeline
 * experiment name.
 */
package app.config.parsing;

import app.chatlist.BaseExperiment;
import com.yandex.messaging.experiments.ExperimentName;

public final class TestTimelineExperiment extends BaseExperiment {
    private final ExperimentName experiment = ExperimentName.TestTimeline;

    public TestTimelineExperiment(boolean enabled) {
        super(enabled);
    }
}
