/*
 * One factory instance is held in Holder and created on the first create() call. Each get() builds
 * a new ResponseTransformer, the type TokenAccessFactory takes as responseTransformer.
 */
package com.yandex.passport.data.network.token;

import dagger.internal.Factory;

/**
 * Stateless singleton factory for GetMasterTokenByCodeRequest.ResponseTransformer.
 */
public final class TokenRevokeFactory implements Factory {

  public static TokenRevokeFactory create() {
    return Holder.INSTANCE;
  }

  @Override
  public GetMasterTokenByCodeRequest.ResponseTransformer get() {
    return newInstance();
  }

  public static GetMasterTokenByCodeRequest.ResponseTransformer newInstance() {
    return new GetMasterTokenByCodeRequest.ResponseTransformer();
  }

  private static final class Holder {
    private static final TokenRevokeFactory INSTANCE = new TokenRevokeFactory();
  }
}
