/*
 * Singleton OptionalStringArgument for key "device-name", paired with a value by DeviceNameParam.
 */
package com.yandex.passport.internal.methods;

public final class DeviceNameKey extends OptionalStringArgument {

    public static final DeviceNameKey INSTANCE = new DeviceNameKey();

    private DeviceNameKey() {
        super("device-name");
    }
}
