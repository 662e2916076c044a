/*
 * Supplies GetClientOrMasterTokenByMasterTokenRequest.ResultTransformer objects, which take no
 * constructor arguments, through one lazily created shared factory.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;

public final class TokenResultTransformerFactory implements Factory<GetClientOrMasterTokenByMasterTokenRequest.ResultTransformer> {
  @Override
  public GetClientOrMasterTokenByMasterTokenRequest.ResultTransformer get() {
    return newInstance();
  }

  private static final class SingletonHolder {
    private static final TokenResultTransformerFactory INSTANCE = new TokenResultTransformerFactory();
  }

  /**
   * Returns the same factory every time, yet each get() on it still builds a new transformer.
   */
  public static TokenResultTransformerFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static GetClientOrMasterTokenByMasterTokenRequest.ResultTransformer newInstance() {
    return new GetClientOrMasterTokenByMasterTokenRequest.ResultTransformer();
  }
}
