/*
 * create() returns the one Holder-held factory, which the JVM initializes on first access. Each
 * get() returns a new ResultTransformer, the type of TokenValidatorFactory's resultTransformer
 * argument.
 */
package com.yandex.passport.data.network.token;

import dagger.internal.Factory;

/**
 * Stateless singleton factory for GetMasterTokenByDeviceCodeRequest.ResultTransformer.
 */
public final class TokenMapperFactory implements Factory {

  @Override
  public GetMasterTokenByDeviceCodeRequest.ResultTransformer get() {
    return newInstance();
  }

  public static GetMasterTokenByDeviceCodeRequest.ResultTransformer newInstance() {
    return new GetMasterTokenByDeviceCodeRequest.ResultTransformer();
  }

  private static final class Holder {
    private static final TokenMapperFactory INSTANCE = new TokenMapperFactory();
  }

  public static TokenMapperFactory create() {
    return Holder.INSTANCE;
  }
}
