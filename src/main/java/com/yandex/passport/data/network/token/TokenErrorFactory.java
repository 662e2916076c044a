/*
 * Only create() goes through the Holder, so the factory instance is built once, on first use.
 * get() and newInstance() return a new ResultTransformer on each call.
 */
package com.yandex.passport.data.network.token;

import dagger.internal.Factory;

/**
 * Stateless singleton factory for GetMasterTokenByCookieRequest.ResultTransformer.
 */
public final class TokenErrorFactory implements Factory {

  public static TokenErrorFactory create() {
    return Holder.INSTANCE;
  }

  @Override
  public GetMasterTokenByCookieRequest.ResultTransformer get() {
    return newInstance();
  }

  public static GetMasterTokenByCookieRequest.ResultTransformer newInstance() {
    return new GetMasterTokenByCookieRequest.ResultTransformer();
  }

  private static final class Holder {
    private static final TokenErrorFactory INSTANCE = new TokenErrorFactory();
  }
}
