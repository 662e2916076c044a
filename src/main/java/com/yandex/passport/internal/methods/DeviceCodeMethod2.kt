/*
 * Wraps a non-null device code string in a KeyValueParam keyed by DeviceCodeKey.INSTANCE.
 */
package com.yandex.passport.internal.methods

internal class DeviceCodeMethod2(deviceCode: String) : KeyValueParam<String?>(DeviceCodeKey.INSTANCE, deviceCode)
