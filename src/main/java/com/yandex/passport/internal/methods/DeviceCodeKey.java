/*
 * Singleton RequiredStringArgument for key "device-code", the same string DeviceCodeMethod uses.
 */
package com.yandex.passport.internal.methods;

public final class DeviceCodeKey extends RequiredStringArgument {

    public static final DeviceCodeKey INSTANCE = new DeviceCodeKey();

    private DeviceCodeKey() {
        super("device-code");
    }
}
