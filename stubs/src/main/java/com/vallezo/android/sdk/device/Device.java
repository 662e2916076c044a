// Stand-in for the e-ink device SDK's device lookup (an outside library, not served here): the
// current device is always a plain one without an e-ink display.
package com.vallezo.android.sdk.device;

public class Device {
    public static final BaseDevice currentDevice = new BaseDevice();

    public static BaseDevice currentDevice() {
        return currentDevice;
    }
}
