package feature

import java.util.concurrent.Future

/**
 * A feature module of the assistant SDK (the books feature, the web chat feature), written from its
 * callers: the SDK registers it with its feature registry when it starts and unregisters it when it
 * stops; each call answers with a future of its Outcome.
 */
interface Feature2 {
    fun register(featureRegistry: FeatureRegistry): Future<*>

    fun unregister(featureRegistry: FeatureRegistry): Future<*>
}
