/*
 * Experiment flag whose enabled value goes directly to BaseExperiment, tied to the
 * OrganizationPicker experiment name.
 */
package app.config.parsing;

import app.chatlist.BaseExperiment;
import com.yandex.messaging.experiments.ExperimentName;

public final class OrganizationPickerExperiment extends BaseExperiment {
    private final ExperimentName experiment = ExperimentName.OrganizationPicker;

    public OrganizationPickerExperiment(boolean enabled) {
        super(enabled);
    }
}
