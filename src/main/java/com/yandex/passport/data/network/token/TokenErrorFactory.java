package com.yandex.passport.data.network.token;

import dagger.internal.Factory;

/**
 * Stateless singleton factory for SessionRequestExecutor.ResultTransformer.
 */
public final class TokenErrorFactory implements Factory {

  public static TokenErrorFactory create() {
    return Holder.INSTANCE;
  }

  @Override
  public SessionRequestExecutor.ResultTransformer get() {
    return newInstance();
  }

  /**
   * A new ResultTransformer is returned on every call.
   */
  public static SessionRequestExecutor.ResultTransformer newInstance() {
    return new SessionRequestExecutor.ResultTransformer();
  }

  private static final class Holder {
    private static final TokenErrorFactory INSTANCE = new TokenErrorFactory();
  }
}
