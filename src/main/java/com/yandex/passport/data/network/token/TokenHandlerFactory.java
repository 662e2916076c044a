/*
 * Only one factory object exists, created lazily when create() first reads Holder.INSTANCE. get()
 * still returns a new ResponseTransformer each time, the type TokenRepositoryFactory takes as its
 * responseTransformer argument.
 */
package com.yandex.passport.data.network.token;

import dagger.internal.Factory;

/**
 * Stateless singleton factory for GetMasterTokenByMailishSocialTaskIdRequest.ResponseTransformer.
 */
public final class TokenHandlerFactory implements Factory {

  public static TokenHandlerFactory create() {
    return Holder.INSTANCE;
  }

  @Override
  public GetMasterTokenByMailishSocialTaskIdRequest.ResponseTransformer get() {
    return newInstance();
  }

  public static GetMasterTokenByMailishSocialTaskIdRequest.ResponseTransformer newInstance() {
    return new GetMasterTokenByMailishSocialTaskIdRequest.ResponseTransformer();
  }

  private static final class Holder {
    private static final TokenHandlerFactory INSTANCE = new TokenHandlerFactory();
  }
}
