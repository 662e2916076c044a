/*
 * The factory instance lives in Holder and is created on the first create() call. get() builds a
 * new ResultTransformer per call, the type TokenExchangeFactory takes as resultTransformer.
 */
package com.yandex.passport.data.network.token;

import dagger.internal.Factory;

/**
 * Stateless singleton factory for GetMasterTokenByTrackIdRequest.ResultTransformer.
 */
public final class TokenLogoutFactory implements Factory {

  public static TokenLogoutFactory create() {
    return Holder.INSTANCE;
  }

  @Override
  public GetMasterTokenByTrackIdRequest.ResultTransformer get() {
    return newInstance();
  }

  public static GetMasterTokenByTrackIdRequest.ResultTransformer newInstance() {
    return new GetMasterTokenByTrackIdRequest.ResultTransformer();
  }

  private static final class Holder {
    private static final TokenLogoutFactory INSTANCE = new TokenLogoutFactory();
  }
}
