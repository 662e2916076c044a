package deeplinkdispatch

import com.yandex.quark.utils.successUnit
import feature.Feature2
import feature.FeatureRegistry
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Future

/**
 * The one dispatcher of the assistant's deep links: holds the listeners subscribed to them. It is
 * the SDK's deep-link module (QuarkManager adds it to the SDK); it registers no feature of its own.
 */
class DeeplinkDispatcher private constructor() : Feature2 {

    val listeners: Listeners = Listeners()

    override fun register(featureRegistry: FeatureRegistry): Future<*> = CompletableFuture.completedFuture(successUnit())

    override fun unregister(featureRegistry: FeatureRegistry): Future<*> = CompletableFuture.completedFuture(successUnit())

    class Listeners {
        private val set = CopyOnWriteArraySet<DeeplinkResponseListener>()

        fun subscribe(listener: DeeplinkResponseListener) {
            set.add(listener)
        }

        fun unsubscribe(listener: DeeplinkResponseListener) {
            set.remove(listener)
        }
    }

    companion object {
        private val instance = DeeplinkDispatcher()

        @JvmStatic
        fun getInstance(): DeeplinkDispatcher = instance
    }
}
