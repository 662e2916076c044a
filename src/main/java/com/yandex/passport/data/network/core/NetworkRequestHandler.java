/*
 * Maps a request plus its NetworkResult to an untyped outcome. The Companion's createHandler
 * returns a new AppConfigType as the implementation on every call.
 */
package com.yandex.passport.data.network.core;

import com.yandex.passport.common.network.NetworkResult;

public interface NetworkRequestHandler {
  Companion COMPANION = Companion.INSTANCE;

  Object handle(final Object request, final NetworkResult networkResult);

  final class Companion {
    static final Companion INSTANCE = new Companion();

    private Companion() {}

    public final NetworkRequestHandler createHandler() {
      return new AppConfigType();
    }
  }
}
