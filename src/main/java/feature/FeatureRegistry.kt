package feature

import com.yandex.quark.utils.Outcome

/**
 * The SDK's registry of features, written from its callers: a feature module registers its feature
 * object (a session, a chat holder) and gets an Outcome back.
 */
interface FeatureRegistry {
    fun register(feature: Any): Outcome
}
