/*
 * Turns a network experiments response into a PlusExperiments value. Test IDs with bucket numbers
 * pass through unchanged. The reported test IDs come from the configured list, or else from the
 * triggered experiments. Flags are merged from every triggered experiment.
 */
package experiments.data

import com.yandex.plus.home.datasource.openapi.models.NetworkExperimentsModel
import plus.experiments.PlusExperiments

internal class ExperimentsModelMapper(private val experimentNames: List<Long>?) {

    fun mapModel(model: NetworkExperimentsModel): PlusExperiments {
        val testIdsWithBucketNumber = model.testIds
        val triggeredTestIdsWithBucketNumber = model.triggeredTestIds
        val triggeredExperiments = model.triggeredExperiments
        // A null or empty configured list falls back to the triggered experiments' IDs. For
        // example, triggered IDs 7 and 9 give [7, 9], later reported as "7" and "9".
        val experimentNames = experimentNames?.takeIf { it.isNotEmpty() }
            ?: triggeredExperiments.map { it.testId.toLong() }
        // Collecting into a HashSet drops flags shared by several experiments.
        val flags = triggeredExperiments.flatMapTo(HashSet()) { it.flags }
            return PlusExperiments(
                testIdsWithBucketNumber = testIdsWithBucketNumber,
                triggeredTestIdsWithBucketNumber = triggeredTestIdsWithBucketNumber,
                testIds = experimentNames.map { it.toString() },
                flags = flags
            )
    }
}
