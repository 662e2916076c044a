package com.yandex.quark.contracts.internal.capability

/**
 * The registry the assistant's internal capabilities are registered with.
 */
interface InternalCapabilityRegistry
