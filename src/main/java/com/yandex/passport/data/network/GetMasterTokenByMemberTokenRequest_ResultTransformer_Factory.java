/*
 * Supplies GetMasterTokenByMemberTokenRequest.ResultTransformer values through its no-argument
 * constructor. A single stateless factory serves every caller of create() through the holder
 * class.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;

public final class GetMasterTokenByMemberTokenRequest_ResultTransformer_Factory implements Factory<GetMasterTokenByMemberTokenRequest.ResultTransformer> {
  /**
   * Does not reuse transformers: each call constructs a new one.
   */
  @Override
  @SuppressWarnings("unchecked")
  public GetMasterTokenByMemberTokenRequest.ResultTransformer get() {
    GetMasterTokenByMemberTokenRequest.ResultTransformer instance = newInstance();
    return instance;
  }

  public static GetMasterTokenByMemberTokenRequest_ResultTransformer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetMasterTokenByMemberTokenRequest.ResultTransformer newInstance() {
    return new GetMasterTokenByMemberTokenRequest.ResultTransformer();
  }

  /**
   * The JVM initializes this class on first use, so INSTANCE is not created until create() is
   * first called.
   */
  private static final class InstanceHolder {
    private static final GetMasterTokenByMemberTokenRequest_ResultTransformer_Factory INSTANCE = new GetMasterTokenByMemberTokenRequest_ResultTransformer_Factory();
  }
}
