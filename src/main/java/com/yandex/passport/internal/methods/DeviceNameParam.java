/*
 * Binds a device-name string to DeviceNameKey.INSTANCE as a KeyValueParam.
 */
package com.yandex.passport.internal.methods;

public final class DeviceNameParam extends KeyValueParam {

    public DeviceNameParam(String deviceName) {
        super(DeviceNameKey.INSTANCE, deviceName);
    }
}
