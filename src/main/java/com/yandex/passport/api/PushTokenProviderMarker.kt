package com.yandex.passport.api

/** Marks the host's single push-token provider setting; the SDK's properties only carry it. */
interface PushTokenProviderMarker
