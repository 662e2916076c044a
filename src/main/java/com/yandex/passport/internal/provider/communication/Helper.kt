package com.yandex.passport.internal.provider.communication

import com.yandex.passport.api.PushPlatform

/**
 * Written from its callers (SetIpcPropertiesPerformer sets it, HelperFactory makes it): the properties the host
 * app gives over IPC, namely the push platforms it can receive pushes through. None until the host tells.
 */
internal class Helper {

    @Volatile
    var platforms: List<PushPlatform> = emptyList()
}
