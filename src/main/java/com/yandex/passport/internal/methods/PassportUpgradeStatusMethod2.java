/*
 * Singleton enum argument keyed "passport-upgrade-status" whose values come from
 * UpgradeStatusRequestType.
 */
package com.yandex.passport.internal.methods;

import com.yandex.passport.internal.upgrader.UpgradeStatusRequestType;

import kotlin.jvm.internal.Reflection;

public final class PassportUpgradeStatusMethod2 extends EnumArgument {
    public static final PassportUpgradeStatusMethod2 INSTANCE = new PassportUpgradeStatusMethod2();

    private PassportUpgradeStatusMethod2() {
        // The superclass takes a Kotlin class reference, so the Java class is converted through
        // Reflection.getOrCreateKotlinClass first.
        super("passport-upgrade-status", Reflection.getOrCreateKotlinClass(UpgradeStatusRequestType.class));
    }
}
