package com.yandex.quark.contracts.internal.capability

/**
 * Is handed the registry it registers its handlers of unbound directives with.
 */
fun interface UnboundHandlerConsumer {
    fun setUnboundDirectiveHandlerRegistry(registry: UnboundDirectiveHandlerRegistry)
}
