/*
 * Implements DeviceParamsProvider; every getDeviceParams call returns a new DeviceParams2 from its
 * no-argument constructor.
 */
package app.params2;

import unnamed.DeviceParams2;
import unnamed.DeviceParamsProvider;

public final class ExtraFactoryImpl implements DeviceParamsProvider
{
  @Override
  public DeviceParams2 getDeviceParams() {
    DeviceParams2 res = new DeviceParams2();
    return res;
  }
}
