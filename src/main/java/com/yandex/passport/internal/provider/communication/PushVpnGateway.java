/*
 * Kotlin suspend functions as seen from Java. Each takes a Continuation and returns either its
 * String result or the coroutine suspension marker; one takes a VpnStatus and the other a
 * PushPlatform.
 */
package com.yandex.passport.internal.provider.communication;

import com.yandex.passport.api.PushPlatform;
import com.yandex.passport.internal.entities.VpnStatus;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PushVpnGateway {

    @Nullable
    Object updateVpnStatus(@NotNull VpnStatus vpnStatus, @NotNull Continuation<? super String> continuation);

    @Nullable
    Object fetchToken(@NotNull PushPlatform pushPlatform, @NotNull Continuation<? super String> continuation);
}
