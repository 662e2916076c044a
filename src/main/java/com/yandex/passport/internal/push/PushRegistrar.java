/*
 * Kotlin suspend contract as seen from Java. subscribe and unsubscribe act on a Uid and resolve to
 * a String, while sendToken takes a PushPlatform and a token string and resolves to Unit. Each may
 * instead return the coroutine suspension marker.
 */
package com.yandex.passport.internal.push;

import com.yandex.passport.api.PushPlatform;
import com.yandex.passport.common.core.Uid;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PushRegistrar {

    @Nullable
    Object subscribe(@NotNull Uid uid, @NotNull Continuation<? super String> continuation);

    @Nullable
    Object unsubscribe(@NotNull Uid uid, @NotNull Continuation<? super String> continuation);

    @Nullable
    Object sendToken(@NotNull PushPlatform pushPlatform, @NotNull String str,
            @NotNull Continuation<? super Unit> continuation);
}
