package com.yandex.quark.utils

/**
 * This value as a Success, written from its caller (CapabilityRegistry.bind).
 */
fun Any?.success(): Outcome = success(this)
