/*
 * Singleton EnumArgument under key "passport-upgrade-status", given the Kotlin class of
 * PassportAccountUpgradeStatus through Reflection as its enum type; the private constructor leaves
 * INSTANCE as the only instance.
 */
package com.yandex.passport.internal.methods;

import com.yandex.passport.api.PassportAccountUpgradeStatus;

import kotlin.jvm.internal.Reflection;

public final class PassportUpgradeStatusMethod extends EnumArgument {
    public static final PassportUpgradeStatusMethod INSTANCE = new PassportUpgradeStatusMethod();

    private PassportUpgradeStatusMethod() {
        super("passport-upgrade-status", Reflection.getOrCreateKotlinClass(PassportAccountUpgradeStatus.class));
    }
}
