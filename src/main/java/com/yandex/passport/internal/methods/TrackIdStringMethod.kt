/*
 * Wraps a non-null track id string in a KeyValueParam keyed by TrackIdKey.INSTANCE.
 */
package com.yandex.passport.internal.methods

internal class TrackIdStringMethod(trackIdString: String) : KeyValueParam<String?>(TrackIdKey.INSTANCE, trackIdString)
