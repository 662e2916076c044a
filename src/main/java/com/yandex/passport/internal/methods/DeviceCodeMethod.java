/*
 * Singleton RequiredParcelableArgument for key "device-code" with flag true; DeviceCodeKey shares
 * this string.
 */
package com.yandex.passport.internal.methods;

public final class DeviceCodeMethod extends RequiredParcelableArgument {

    public static final DeviceCodeMethod INSTANCE = new DeviceCodeMethod();

    private DeviceCodeMethod() {
        super("device-code", true);
    }
}
