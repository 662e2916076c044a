package com.yandex.passport.data.network.token;

import dagger.internal.Factory;

/**
 * Stateless singleton factory for AccessRequestExecutor.ResponseTransformer.
 */
public final class TokenRevokeFactory implements Factory {

  public static TokenRevokeFactory create() {
    return Holder.INSTANCE;
  }

  @Override
  public AccessRequestExecutor.ResponseTransformer get() {
    return newInstance();
  }

  /**
   * The factory is shared, but each call returns a new transformer.
   */
  public static AccessRequestExecutor.ResponseTransformer newInstance() {
    return new AccessRequestExecutor.ResponseTransformer();
  }

  private static final class Holder {
    private static final TokenRevokeFactory INSTANCE = new TokenRevokeFactory();
  }
}
