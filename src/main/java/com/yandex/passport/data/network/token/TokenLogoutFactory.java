package com.yandex.passport.data.network.token;

import dagger.internal.Factory;

/**
 * Stateless singleton factory for ExchangeRequestExecutor.ResultTransformer.
 */
public final class TokenLogoutFactory implements Factory {

  public static TokenLogoutFactory create() {
    return Holder.INSTANCE;
  }

  @Override
  public ExchangeRequestExecutor.ResultTransformer get() {
    return newInstance();
  }

  /**
   * The factory is shared, but each call returns a new transformer.
   */
  public static ExchangeRequestExecutor.ResultTransformer newInstance() {
    return new ExchangeRequestExecutor.ResultTransformer();
  }

  private static final class Holder {
    private static final TokenLogoutFactory INSTANCE = new TokenLogoutFactory();
  }
}
