package ru.yandex.alice.protos.endpoint.ya_books

import ru.yandex.quark.protos.endpoint.TCapability

/**
 * The capability type a capability message stands for, readable at runtime from the annotated
 * class (a proto option). Written from its caller, TYaBooksCapability.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class CapabilityTypeOption(
    val value: TCapability.ECapabilityType
)
