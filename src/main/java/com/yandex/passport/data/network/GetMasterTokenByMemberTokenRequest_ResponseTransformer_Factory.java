/*
 * Supplies GetMasterTokenByMemberTokenRequest.ResponseTransformer values, which need no
 * dependencies. get() returns a new transformer on each call, while create() always returns the
 * same factory object.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;

public final class GetMasterTokenByMemberTokenRequest_ResponseTransformer_Factory implements Factory<GetMasterTokenByMemberTokenRequest.ResponseTransformer> {
  @Override
  @SuppressWarnings("unchecked")
  public GetMasterTokenByMemberTokenRequest.ResponseTransformer get() {
    GetMasterTokenByMemberTokenRequest.ResponseTransformer instance = newInstance();
    return instance;
  }

  /**
   * All callers share the one factory held in InstanceHolder, since it keeps no state.
   */
  public static GetMasterTokenByMemberTokenRequest_ResponseTransformer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetMasterTokenByMemberTokenRequest.ResponseTransformer newInstance() {
    return new GetMasterTokenByMemberTokenRequest.ResponseTransformer();
  }

  /**
   * The JVM initializes this class once, on first access from create(), so INSTANCE is created
   * lazily.
   */
  private static final class InstanceHolder {
    private static final GetMasterTokenByMemberTokenRequest_ResponseTransformer_Factory INSTANCE = new GetMasterTokenByMemberTokenRequest_ResponseTransformer_Factory();
  }
}
