/*
 * Builds a SlothUrlPolicy from the client configuration and a UrlChecker. Both providers are
 * resolved only inside get(), configuration first, and each call yields a new policy. newInstance
 * constructs one from values the caller already holds.
 */
package com.yandex.passport.internal.sloth;

import com.yandex.passport.internal.config.ClientConfig;
import com.yandex.passport.internal.ui.common.web.UrlChecker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SlothWebFactory implements Factory<SlothUrlPolicy> {
  private final Provider<ClientConfig> configProvider;

  /**
   * Supplies the UrlChecker passed as the second argument.
   */
  private final Provider<UrlChecker> webProvider;

  public SlothWebFactory(Provider<ClientConfig> configProvider, Provider<UrlChecker> webProvider) {
    this.configProvider = configProvider;
    this.webProvider = webProvider;
  }

  public static SlothWebFactory create(Provider<ClientConfig> configProvider,
      Provider<UrlChecker> webProvider) {
    return new SlothWebFactory(configProvider, webProvider);
  }

  public static SlothUrlPolicy newInstance(ClientConfig configProvider, UrlChecker webProvider) {
    return new SlothUrlPolicy(configProvider, webProvider);
  }

  @Override
  public SlothUrlPolicy get() {
    return newInstance(configProvider.get(), webProvider.get());
  }
}
