/*
 * create() hands out the single Holder-held factory, created on first access. Every get()
 * constructs a new ResultTransformer, the type TokenAccessFactory takes as resultTransformer.
 */
package com.yandex.passport.data.network.token;

import dagger.internal.Factory;

/**
 * Stateless singleton factory for GetMasterTokenByCodeRequest.ResultTransformer.
 */
public final class TokenSignerFactory implements Factory {

  public static TokenSignerFactory create() {
    return Holder.INSTANCE;
  }

  @Override
  public GetMasterTokenByCodeRequest.ResultTransformer get() {
    return newInstance();
  }

  public static GetMasterTokenByCodeRequest.ResultTransformer newInstance() {
    return new GetMasterTokenByCodeRequest.ResultTransformer();
  }

  private static final class Holder {
    private static final TokenSignerFactory INSTANCE = new TokenSignerFactory();
  }
}
