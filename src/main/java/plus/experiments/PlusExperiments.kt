/*
 * Carries one snapshot of experiment data: id strings, id list and flags.
 */
package plus.experiments

data class PlusExperiments(
    val testIdsWithBucketNumber: String,
    val triggeredTestIdsWithBucketNumber: String,
    val testIds: List<String>,
    val flags: Set<String>,
)
