/*
 * The factory itself is one shared instance, created lazily by the Holder class on the first
 * create() call. Every get() or newInstance() still builds a fresh ResponseTransformer.
 */
package com.yandex.passport.data.network.token;

import dagger.internal.Factory;

/**
 * Stateless singleton factory for GetMasterTokenByCookieRequest.ResponseTransformer.
 */
public final class TokenCacheFactory implements Factory {

  public static TokenCacheFactory create() {
    return Holder.INSTANCE;
  }

  @Override
  public GetMasterTokenByCookieRequest.ResponseTransformer get() {
    return newInstance();
  }

  public static GetMasterTokenByCookieRequest.ResponseTransformer newInstance() {
    return new GetMasterTokenByCookieRequest.ResponseTransformer();
  }

  private static final class Holder {
    private static final TokenCacheFactory INSTANCE = new TokenCacheFactory();
  }
}
