/*
 * Supplies BaseUrlProviderImpl instances built from FrontendUrls. The FrontendUrls provider is
 * read inside get(), so each call constructs a new BaseUrlProviderImpl. newInstance builds one
 * from a FrontendUrls value supplied by the caller.
 */
package com.yandex.passport.internal.sloth;

import dagger.internal.Factory;

import com.yandex.passport.internal.network.FrontendUrls;

import javax.inject.Provider;

public final class SlothNetworkFactory implements Factory<BaseUrlProviderImpl> {
  private final Provider<FrontendUrls> networkProvider;

  public SlothNetworkFactory(Provider<FrontendUrls> networkProvider) {
    this.networkProvider = networkProvider;
  }

  public static SlothNetworkFactory create(Provider<FrontendUrls> networkProvider) {
    return new SlothNetworkFactory(networkProvider);
  }

  public static BaseUrlProviderImpl newInstance(FrontendUrls networkProvider) {
    return new BaseUrlProviderImpl(networkProvider);
  }

  @Override
  public BaseUrlProviderImpl get() {
    return newInstance(networkProvider.get());
  }
}
