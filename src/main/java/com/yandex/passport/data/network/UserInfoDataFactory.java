/*
 * Provides GetUserInfoRequest.ResponseTransformer objects, each built from the CommonConfig that
 * the stored provider returns when get() runs. create() wraps the provider, and newInstance()
 * takes a config directly.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.common.CommonConfig;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserInfoDataFactory implements Factory<GetUserInfoRequest.ResponseTransformer> {
  private final Provider<CommonConfig> commonConfigProvider;

  public UserInfoDataFactory(Provider<CommonConfig> commonConfigProvider) {
    this.commonConfigProvider = commonConfigProvider;
  }

  @Override
  public GetUserInfoRequest.ResponseTransformer get() {
    // Makes one provider call and builds one new transformer per invocation.
    return newInstance(commonConfigProvider.get());
  }

  public static UserInfoDataFactory create(Provider<CommonConfig> commonConfigProvider) {
    return new UserInfoDataFactory(commonConfigProvider);
  }

  public static GetUserInfoRequest.ResponseTransformer newInstance(CommonConfig commonConfig) {
    return new GetUserInfoRequest.ResponseTransformer(commonConfig);
  }
}
