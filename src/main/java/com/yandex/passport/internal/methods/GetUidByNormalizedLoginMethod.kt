/*
 * Wraps a non-null normalized display login in a KeyValueParam keyed by
 * NormalizedDisplayLoginKey.INSTANCE.
 */
package com.yandex.passport.internal.methods

internal class GetUidByNormalizedLoginMethod(normalizedDisplayLogin: String) :
    KeyValueParam<String?>(NormalizedDisplayLoginKey.INSTANCE, normalizedDisplayLogin)
