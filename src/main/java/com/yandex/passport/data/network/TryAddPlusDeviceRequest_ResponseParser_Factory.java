/*
 * Supplies TryAddPlusDeviceRequest.ResponseParser values through its no-argument constructor.
 * get() builds a new parser on each call, while create() always returns one shared factory.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;

public final class TryAddPlusDeviceRequest_ResponseParser_Factory implements Factory<TryAddPlusDeviceRequest.ResponseParser> {
  @Override
  @SuppressWarnings("unchecked")
  public TryAddPlusDeviceRequest.ResponseParser get() {
    TryAddPlusDeviceRequest.ResponseParser instance = newInstance();
    return instance;
  }

  /**
   * The factory keeps no state, so one instance serves all callers.
   */
  public static TryAddPlusDeviceRequest_ResponseParser_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TryAddPlusDeviceRequest.ResponseParser newInstance() {
    return new TryAddPlusDeviceRequest.ResponseParser();
  }

  /**
   * The JVM initializes this class once, on first access, which happens in create().
   */
  private static final class InstanceHolder {
    private static final TryAddPlusDeviceRequest_ResponseParser_Factory INSTANCE = new TryAddPlusDeviceRequest_ResponseParser_Factory();
  }
}
