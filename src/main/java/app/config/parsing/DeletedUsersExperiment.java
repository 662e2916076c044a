/*
 * Passes one enabled flag to BaseExperiment and pairs the instance with the DeletedUsers
 * experiment name.
 */
package app.config.parsing;

import app.chatlist.BaseExperiment;
import com.yandex.messaging.experiments.ExperimentName;

public final class DeletedUsersExperiment extends BaseExperiment {
    private final ExperimentName experiment = ExperimentName.DeletedUsers;

    public DeletedUsersExperiment(boolean enabled) {
        super(enabled);
    }
}
