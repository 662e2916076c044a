/*
 * Turns experiment flags from a network response into whitelisted experiment entities, stores them
 * in a cache snapshot and reports each stage to the experiments reporter. Flags arrive either as a
 * response passed to applyResponse or through refreshFromNetwork's own request; both return at
 * once when isFlagZ is false, and both do their work in a coroutine. applyFlags sets
 * networkResolved, so toggles cached afterwards are reported with the Network source instead of
 * Local. The cachedToggles map holds toggles registered through cacheToggle and is compared with
 * each new flag set to report what changed.
 */
package messaging.presenters

import app.chatlist.ExperimentList
import app.config.ExperimentConfig
import app.debug.Assertions
import app.experiments.ExperimentEntity
import app.experiments.ExperimentStore
import app.experiments.ExperimentStore2
import app.settings.isFlagZ
import com.yandex.messaging.analytics.ExperimentsReporter
import com.yandex.messaging.core.net.entities.GetExperimentsResponse
import com.yandex.messaging.experiments.ExperimentName
import com.yandex.messaging.internal.authorized.UserComponentFlows
import com.yandex.messaging.internal.authorized.UserComponentManager
import com.yandex.messaging.internal.net.getUnreadCounters
import com.yandex.messaging.profile.ProfileCoroutineScope
import javax.inject.Inject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonPrimitive

class ExperimentsManager @Inject constructor(
    experimentsDatabase: ExperimentStore2,
    private val whiteList: ExperimentList,
    private val userComponentHolder: UserComponentManager,
    private val scope: ProfileCoroutineScope,
    private val experimentConfig: ExperimentConfig,
    private val experimentsReporter: ExperimentsReporter,
    private val testIdsStorage: ExperimentTestIds,
) {
    /**
     * Taken once at construction; each later applyFlags call replaces its contents.
     */
    private val experimentsCache: ExperimentStore = experimentsDatabase.getSnapshot()
    private val cachedToggles = ConcurrentHashMap<ExperimentName, CachedFeatureToggle>()
    /**
     * Becomes true after the first applyFlags call and is never reset here.
     */
    private val networkResolved = AtomicBoolean(false)

    fun applyResponse(response: GetExperimentsResponse) {
        if (!isFlagZ(experimentConfig)) return

        // The method returns before the flags are applied. Inside the coroutine, flags are
        // reported, then applied, then their test ids are saved.
        scope.launch {
            experimentsReporter.reportReceived(response.flags.keys.toList())
            applyFlags(response.flags)
            testIdsStorage.saveTestIds(response.testIds.map { it.testId }.toSet())
        }
    }

    fun refreshFromNetwork() {
        if (!isFlagZ(experimentConfig)) return

        // Reports the stored test ids and the names already in the cache before any request is
        // made.
        testIdsStorage.reportTestIds()
        experimentsReporter.reportState(experimentsCache.all.mapNotNull { it.name?.uaasId })

        scope.launch {
            // Suspends until the first user component is emitted.
            val userComponent =
                UserComponentFlows.componentFlow(userComponentHolder).first()
            experimentsReporter.reportRequest()

            // The value and the error are checked separately, so either, both or neither branch
            // may run.
            userComponent.networkApi.getUnreadCounters().let { result ->
                result.valueOrNull?.let { response ->
                    experimentsReporter.reportReceived(response.flags.keys.toList())
                    applyFlags(response.flags)
                    testIdsStorage.saveTestIds(response.testIds.map { it.testId }.toSet())
                }
                result.errorOrNull?.let { experimentsReporter.reportCallError(it) }
            }
        }
    }

    fun cacheToggle(name: ExperimentName, cachedFeatureToggle: CachedFeatureToggle) {
        val previous = cachedToggles[name]
        // A second call for the same name reaches Assertions.fail unless assertions are disabled;
        // the map entry is then overwritten.
        if (!Assertions.isDisabled() && previous != null) {
            Assertions.fail("experiment must be cached only once")
        }
        cachedToggles[name] = cachedFeatureToggle
        experimentsReporter.reportResolved(
            name.uaasId,
            cachedFeatureToggle.enabled,
            if (networkResolved.get()) ExperimentsReporter.ResolveSource.Network.source else ExperimentsReporter.ResolveSource.Local.source,
        )
    }

    fun applyFlags(jsonData: JsonObject) {
        // A whitelisted experiment is enabled by a true primitive or by a non-empty object carrying its data
        val experiments = whiteList.experiments().mapNotNull { name ->
            val key = name.uaasId
            // Keys missing from the response produce no entity.
            if (!jsonData.containsKey(key)) return@mapNotNull null

            jsonData[key]?.let { element ->
                if (element is JsonPrimitive) {
                    // For example, true gives an entity with null data, while false, "yes" or a
                    // number gives none. An empty object {} gives none, and {"a":1} gives an
                    // entity carrying that object.
                    if (element.jsonPrimitive.booleanOrNull ?: false) {
                        ExperimentEntity(0L, name, null)
                    } else {
                        null
                    }
                } else if (element is JsonObject && element.isNotEmpty()) {
                    ExperimentEntity(0L, name, element)
                } else {
                    null
                }
            }
        }
        // Whitelisted experiments absent from this response are dropped from the cache.
        experimentsCache.replaceAll(experiments)
        networkResolved.set(true)
        // Saved names come paired with the cached toggles whose state now differs.
        experimentsReporter.reportSaved(
            experiments.map { it.name?.uaasId ?: error("name must not be null") },
            findRemovedExperiments(experiments).map { it.uaasId }
        )
    }

    // Cached toggles whose enabled state or data differ from the newly saved experiments
    private fun findRemovedExperiments(
        experiments: List<ExperimentEntity>,
    ) : Set<ExperimentName> =
        cachedToggles.filter { (key, value) ->
            val entity = experiments.find { it.name == key }
            // A toggle enabled with null data and no matching entity gives true != false, so it is
            // listed. A toggle disabled with null data and no entity matches on both checks, so it
            // is not listed.
            value.enabled != (entity != null) || value.data != entity?.data
        }.keys

    /**
     * The state recorded for one experiment name when it is cached.
     */
    data class CachedFeatureToggle(
        val enabled: Boolean,
        val data: JsonObject?,
    )

    companion object {
        private val EMPTY_TOGGLE = CachedFeatureToggle(
            enabled = false,
            data = null,
        )
    }
}
