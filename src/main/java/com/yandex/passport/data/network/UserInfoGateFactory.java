/*
 * Supplies GetUserInfoRequest.ResultTransformer objects, which need no dependencies, from a single
 * lazily created factory instance.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;

public final class UserInfoGateFactory implements Factory<GetUserInfoRequest.ResultTransformer> {
  @Override
  public GetUserInfoRequest.ResultTransformer get() {
    return newInstance();
  }

  private static final class SingletonHolder {
    private static final UserInfoGateFactory INSTANCE = new UserInfoGateFactory();
  }

  /**
   * The factory is shared, but get() still returns a new transformer each time.
   */
  public static UserInfoGateFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static GetUserInfoRequest.ResultTransformer newInstance() {
    return new GetUserInfoRequest.ResultTransformer();
  }
}
