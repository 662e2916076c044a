package com.yandex.passport.internal.methods

/**
 * One argument of a method: the codec that files it in the method's bundle, and its value.
 */
open class KeyValueParam<T>(val key: BundleCodec<*>, val value: T)
