/*
 * The Holder keeps one factory, made when create() first reads INSTANCE. get() and newInstance()
 * return a new ResponseTransformer on each call, the type TokenValidatorFactory takes as
 * responseTransformer.
 */
package com.yandex.passport.data.network.token;

import dagger.internal.Factory;

/**
 * Stateless singleton factory for GetMasterTokenByDeviceCodeRequest.ResponseTransformer.
 */
public final class TokenParserFactory implements Factory {

  @Override
  public GetMasterTokenByDeviceCodeRequest.ResponseTransformer get() {
    return newInstance();
  }

  public static GetMasterTokenByDeviceCodeRequest.ResponseTransformer newInstance() {
    return new GetMasterTokenByDeviceCodeRequest.ResponseTransformer();
  }

  private static final class Holder {
    private static final TokenParserFactory INSTANCE = new TokenParserFactory();
  }

  public static TokenParserFactory create() {
    return Holder.INSTANCE;
  }
}
