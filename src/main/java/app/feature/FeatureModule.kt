/*
 * Ties one FeatureCache to the DeeplinkDispatcher lifecycle. registerWith adds it to the registry,
 * startup calls prepare on it, and getComponent returns the same instance as a FeatureHandle. Each
 * lifecycle method returns a future that is already complete.
 */
package app.feature

import features.DeeplinkDispatcher
import features.FeatureHandle
import registry.FeatureRegistry
import com.yandex.quark.utils.successUnit
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Future

class FeatureModule : DeeplinkDispatcher {
    private val cacheStore = FeatureCache()
    /**
     * This is the same object as cacheStore, so the registry and getComponent callers share its
     * state.
     */
    private val component: FeatureHandle = cacheStore

    override fun startup(featureRegistry: FeatureRegistry): Future<*> {
        cacheStore.prepare()
        return CompletableFuture.completedFuture(successUnit())
    }

    override fun shutdown(featureRegistry: FeatureRegistry): Future<*> =
        CompletableFuture.completedFuture(successUnit())

    override fun registerWith(featureRegistry: FeatureRegistry): Future<*> {
        featureRegistry.register(cacheStore)
        return CompletableFuture.completedFuture(successUnit())
    }

    override fun getComponent(): FeatureHandle = component
}
