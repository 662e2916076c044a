/*
 * Callback that takes an Android Message and returns an optional result object, which may be null.
 */
package com.yandex.passport.internal.provider.communication;

import android.os.Message;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MessageHandler {

    @Nullable
    Object handleMessage(@NotNull Message msg);
}
