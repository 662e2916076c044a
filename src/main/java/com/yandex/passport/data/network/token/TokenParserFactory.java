package com.yandex.passport.data.network.token;

import dagger.internal.Factory;

/**
 * Stateless singleton factory for ValidatorRequestExecutor.ResponseTransformer.
 */
public final class TokenParserFactory implements Factory {

  @Override
  public ValidatorRequestExecutor.ResponseTransformer get() {
    return newInstance();
  }

  public static ValidatorRequestExecutor.ResponseTransformer newInstance() {
    return new ValidatorRequestExecutor.ResponseTransformer();
  }

  /**
   * Holder idiom: INSTANCE is created lazily and thread-safely on first use of create().
   */
  private static final class Holder {
    private static final TokenParserFactory INSTANCE = new TokenParserFactory();
  }

  public static TokenParserFactory create() {
    return Holder.INSTANCE;
  }
}
