package com.yandex.passport.data.network.token;

import dagger.internal.Factory;

/**
 * Stateless singleton factory for RequestExecutor.ResultTransformer.
 */
public final class TokenListenerFactory implements Factory {

  public static TokenListenerFactory create() {
    return Holder.INSTANCE;
  }

  @Override
  public RequestExecutor.ResultTransformer get() {
    return newInstance();
  }

  /**
   * A new ResultTransformer is returned on every call.
   */
  public static RequestExecutor.ResultTransformer newInstance() {
    return new RequestExecutor.ResultTransformer();
  }

  private static final class Holder {
    private static final TokenListenerFactory INSTANCE = new TokenListenerFactory();
  }
}
