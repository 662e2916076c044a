/*
 * Exposes one getter, getDeviceParams, which returns a DeviceParams2 instance.
 */
package unnamed;

public interface DeviceParamsProvider {
    DeviceParams2 getDeviceParams();
}
