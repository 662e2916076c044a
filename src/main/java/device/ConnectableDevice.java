/*
 * Device2 variant that also registers and unregisters glagol DeviceConnectionListener callbacks.
 */
package device;

import ru.yandex.quasar.glagol.DeviceConnectionListener;

public interface ConnectableDevice extends Device2 {
    void addConnectionListener(DeviceConnectionListener listener);
    void removeConnectionListener(DeviceConnectionListener listener);
}
