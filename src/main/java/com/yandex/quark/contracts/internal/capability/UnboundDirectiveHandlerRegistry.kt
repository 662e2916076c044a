package com.yandex.quark.contracts.internal.capability

/**
 * The registry of handlers for directives that no capability is bound to.
 */
interface UnboundDirectiveHandlerRegistry
