package com.yandex.passport.internal.push

import android.os.Bundle
import com.yandex.passport.internal.methods.PushPayloadHolderMethod
import javax.inject.Inject

/**
 * Written from its callers (the silent-push performers): reads a [PushPayload] back from a stored
 * push bundle. The bundle carries the payload as a parcelable under the method argument key
 * [PushPayloadHolderMethod] ("push-payload-holder-key"), the one key the tree gives a payload.
 */
class PushPayloadFactory @Inject constructor() {

    /** The bundle's payload; fails when the bundle holds none. */
    fun create(bundle: Bundle): PushPayload = PushPayloadHolderMethod.INSTANCE.read(bundle) as PushPayload

    /** The bundle's payload, or null when it holds none or something else under the key. */
    fun createFromBundle(bundle: Bundle): PushPayload? =
        runCatching { PushPayloadHolderMethod.INSTANCE.read(bundle) }.getOrNull() as? PushPayload
}
