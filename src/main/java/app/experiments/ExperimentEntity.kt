package app.experiments

import XN.C_2
import com.yandex.messaging.experiments.ExperimentName

/**
 * A null name or data is allowed, so entities are kept even when mapping fails.
 */
data class ExperimentEntity(
    val internalId: Long,
    val name: ExperimentName?,
    val data: C_2?
)
