package com.yandex.passport.data.network.token;

import dagger.internal.Factory;

/**
 * Stateless singleton factory for SessionRequestExecutor.ResponseTransformer.
 */
public final class TokenCacheFactory implements Factory {

  public static TokenCacheFactory create() {
    return Holder.INSTANCE;
  }

  @Override
  public SessionRequestExecutor.ResponseTransformer get() {
    return newInstance();
  }

  /**
   * The factory is shared, but each call returns a new transformer.
   */
  public static SessionRequestExecutor.ResponseTransformer newInstance() {
    return new SessionRequestExecutor.ResponseTransformer();
  }

  private static final class Holder {
    private static final TokenCacheFactory INSTANCE = new TokenCacheFactory();
  }
}
