package com.yandex.passport.data.network.token;

import dagger.internal.Factory;

/**
 * Stateless singleton factory for AccessRequestExecutor.ResultTransformer.
 */
public final class TokenSignerFactory implements Factory {

  public static TokenSignerFactory create() {
    return Holder.INSTANCE;
  }

  @Override
  public AccessRequestExecutor.ResultTransformer get() {
    return newInstance();
  }

  /**
   * A new ResultTransformer is returned on every call.
   */
  public static AccessRequestExecutor.ResultTransformer newInstance() {
    return new AccessRequestExecutor.ResultTransformer();
  }

  private static final class Holder {
    private static final TokenSignerFactory INSTANCE = new TokenSignerFactory();
  }
}
