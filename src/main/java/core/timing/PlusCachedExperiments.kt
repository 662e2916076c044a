package core.timing

import kotlin.time.Duration
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Cached experiments object could be saved in persistent cache
 */
@Serializable
@SerialName("com.yandex.plus.experiments.api.cache.PlusCachedExperiments")
internal data class PlusCachedExperiments(
    val testIdsWithBucketNumber: String? = null,
    val triggeredTestIdsWithBucketNumber: String? = null,
    val testIds: List<Int>? = null,
    val flags: Set<String>? = null,
    val createdAt: Duration
)
