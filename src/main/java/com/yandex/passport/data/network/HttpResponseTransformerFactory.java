/*
 * Supplies GetClientOrMasterTokenByMasterTokenRequest.HttpResponseTransformer objects, which need
 * no dependencies, from one shared factory instance.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;

public final class HttpResponseTransformerFactory implements Factory<GetClientOrMasterTokenByMasterTokenRequest.HttpResponseTransformer> {
  @Override
  public GetClientOrMasterTokenByMasterTokenRequest.HttpResponseTransformer get() {
    return newInstance();
  }

  private static final class SingletonHolder {
    private static final HttpResponseTransformerFactory INSTANCE = new HttpResponseTransformerFactory();
  }

  /**
   * The shared instance is the factory, not the transformer: get() and newInstance() construct a
   * new transformer on each call.
   */
  public static HttpResponseTransformerFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static GetClientOrMasterTokenByMasterTokenRequest.HttpResponseTransformer newInstance() {
    return new GetClientOrMasterTokenByMasterTokenRequest.HttpResponseTransformer();
  }
}
