/*
 * Wraps a non-null TrackId in a KeyValueParam keyed by TrackIdMethod2.INSTANCE.
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.internal.entities.TrackId

internal class TrackIdMethod(trackId: TrackId) : KeyValueParam<TrackId?>(TrackIdMethod2.INSTANCE, trackId)
