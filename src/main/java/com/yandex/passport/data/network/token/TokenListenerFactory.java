/*
 * The shared factory is built by the JVM when create() first reads Holder.INSTANCE. Each get()
 * constructs a new ResultTransformer, the type TokenRepositoryFactory takes as resultTransformer.
 */
package com.yandex.passport.data.network.token;

import dagger.internal.Factory;

/**
 * Stateless singleton factory for GetMasterTokenByMailishSocialTaskIdRequest.ResultTransformer.
 */
public final class TokenListenerFactory implements Factory {

  public static TokenListenerFactory create() {
    return Holder.INSTANCE;
  }

  @Override
  public GetMasterTokenByMailishSocialTaskIdRequest.ResultTransformer get() {
    return newInstance();
  }

  public static GetMasterTokenByMailishSocialTaskIdRequest.ResultTransformer newInstance() {
    return new GetMasterTokenByMailishSocialTaskIdRequest.ResultTransformer();
  }

  private static final class Holder {
    private static final TokenListenerFactory INSTANCE = new TokenListenerFactory();
  }
}
