/*
 * Wraps a non-null GetTrackFromMagicRequest.State in a KeyValueParam whose key is
 * TrackFromMagicStateMethod.INSTANCE.
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.data.network.GetTrackFromMagicRequest

internal class TrackStateMethod(state: GetTrackFromMagicRequest.State) :
    KeyValueParam<GetTrackFromMagicRequest.State?>(TrackFromMagicStateMethod.INSTANCE, state)
