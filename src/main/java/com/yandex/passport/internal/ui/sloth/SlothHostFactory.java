/*
 * Dagger factory that produces a new SlothStringRepository around an ErrorMessageFormatter on
 * every get(). The formatter is fetched from its provider each time, so neither the repository nor
 * the formatter is cached here.
 */
package com.yandex.passport.internal.ui.sloth;

import com.yandex.passport.internal.ui.ErrorMessageFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SlothHostFactory implements Factory<SlothStringRepository> {
  private final Provider<ErrorMessageFormatter> errorMessageFormatterProvider;

  public SlothHostFactory(Provider<ErrorMessageFormatter> errorMessageFormatterProvider) {
    this.errorMessageFormatterProvider = errorMessageFormatterProvider;
  }

  @Override
  public SlothStringRepository get() {
    return newInstance(errorMessageFormatterProvider.get());
  }

  public static SlothHostFactory create(Provider<ErrorMessageFormatter> errorMessageFormatterProvider) {
    return new SlothHostFactory(errorMessageFormatterProvider);
  }

  /**
   * Can be called directly when a formatter is already at hand; it does no null check.
   */
  public static SlothStringRepository newInstance(ErrorMessageFormatter errorMessageFormatter) {
    return new SlothStringRepository(errorMessageFormatter);
  }
}
