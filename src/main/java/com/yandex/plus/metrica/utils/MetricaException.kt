/*
 * Unchecked error that runSafely rethrows rather than logs under TESTING.
 */
package com.yandex.plus.metrica.utils

@Suppress("SpellCheckingInspection")
internal class MetricaException(message: String) : RuntimeException(message)
