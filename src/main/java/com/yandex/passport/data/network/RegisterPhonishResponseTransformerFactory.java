/*
 * Provides RegisterPhonishRequest.RegisterPhonishResponseTransformer objects, each constructed
 * from a CommonConfig resolved through the stored provider on every get() call. create() wraps the
 * provider, and newInstance() builds directly from a config.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.common.CommonConfig;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterPhonishResponseTransformerFactory implements Factory<RegisterPhonishRequest.RegisterPhonishResponseTransformer> {
  private final Provider<CommonConfig> commonConfigProvider;

  public RegisterPhonishResponseTransformerFactory(Provider<CommonConfig> commonConfigProvider) {
    this.commonConfigProvider = commonConfigProvider;
  }

  @Override
  public RegisterPhonishRequest.RegisterPhonishResponseTransformer get() {
    // The config is read from the provider at call time, not when the factory is constructed, so
    // each transformer gets whatever the provider returns then.
    return newInstance(commonConfigProvider.get());
  }

  public static RegisterPhonishResponseTransformerFactory create(
      Provider<CommonConfig> commonConfigProvider) {
    return new RegisterPhonishResponseTransformerFactory(commonConfigProvider);
  }

  public static RegisterPhonishRequest.RegisterPhonishResponseTransformer newInstance(
      CommonConfig commonConfig) {
    return new RegisterPhonishRequest.RegisterPhonishResponseTransformer(commonConfig);
  }
}
