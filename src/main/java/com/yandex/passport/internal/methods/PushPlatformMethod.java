/*
 * Singleton EnumArgument under key "push-platform-key", given PushPlatform's Kotlin class through
 * Reflection as its enum type; only INSTANCE exists.
 */
package com.yandex.passport.internal.methods;

import com.yandex.passport.api.PushPlatform;

import kotlin.jvm.internal.Reflection;

public final class PushPlatformMethod extends EnumArgument {

    public static final PushPlatformMethod INSTANCE = new PushPlatformMethod();

    private PushPlatformMethod() {
        super("push-platform-key", Reflection.getOrCreateKotlinClass(PushPlatform.class));
    }
}
