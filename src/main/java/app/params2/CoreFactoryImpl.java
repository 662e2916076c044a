/*
 * Implements ParamsProvider by returning a new default PlatformParams on every getParams call.
 */
package app.params2;

import unnamed.ParamsProvider;
import unnamed.PlatformParams;

public final class CoreFactoryImpl implements ParamsProvider {
  @Override
  public PlatformParams getParams() {
    PlatformParams params = new PlatformParams();
    return params;
  }
}
