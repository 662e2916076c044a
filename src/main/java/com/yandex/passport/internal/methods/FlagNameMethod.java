/*
 * Singleton EnumArgument for key "flag_name", given FlagName's Kotlin class, obtained through
 * Reflection, as its enum type.
 */
package com.yandex.passport.internal.methods;

import kotlin.jvm.internal.Reflection;

public final class FlagNameMethod extends EnumArgument {
    public static final FlagNameMethod INSTANCE = new FlagNameMethod();

    private FlagNameMethod() {
        super("flag_name", Reflection.getOrCreateKotlinClass(FlagName.class));
    }
}
