/*
 * Passes one enabled flag to BaseExperiment and pairs the instance with the TestChatList
 * experiment name.
 */
package app.config.parsing;

import app.chatlist.BaseExperiment;
import com.yandex.messaging.experiments.ExperimentName;

public final class TestChatListExperiment extends BaseExperiment {
    private final ExperimentName experiment = ExperimentName.TestChatList;

    public TestChatListExperiment(boolean enabled) {
        super(enabled);
    }
}
