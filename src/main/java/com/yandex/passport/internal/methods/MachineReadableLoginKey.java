/*
 * Singleton RequiredStringArgument for key "machine-readable-login"; the private constructor
 * leaves INSTANCE as the sole instance.
 */
package com.yandex.passport.internal.methods;

public final class MachineReadableLoginKey extends RequiredStringArgument {
    public static final MachineReadableLoginKey INSTANCE = new MachineReadableLoginKey();

    private MachineReadableLoginKey() {
        super("machine-readable-login");
    }
}
