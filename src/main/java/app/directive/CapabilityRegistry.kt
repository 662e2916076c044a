package app.directive

import com.yandex.quark.utils.Outcome

/**
 * Takes native capabilities in, written from its callers: a successful Outcome carries the
 * Disposable that takes the capability out again.
 */
internal interface CapabilityRegistry {
    fun register(capability: Capability): Outcome
}
