/*
 * Keeps one shared factory in Holder, created when create() first reads INSTANCE. get() and
 * newInstance() each build a new MasterTokenTransformer, the type of TokenProviderFactory's
 * masterTokenTransformer argument.
 */
package com.yandex.passport.data.network.token;

import dagger.internal.Factory;

public final class TokenWrapperFactory implements Factory {

  @Override
  public GetMasterTokenForwardByTrackRequest.MasterTokenTransformer get() {
    return newInstance();
  }

  public static GetMasterTokenForwardByTrackRequest.MasterTokenTransformer newInstance() {
    return new GetMasterTokenForwardByTrackRequest.MasterTokenTransformer();
  }

  private static final class Holder {
    private static final TokenWrapperFactory INSTANCE = new TokenWrapperFactory();
  }

  public static TokenWrapperFactory create() {
    return Holder.INSTANCE;
  }
}
