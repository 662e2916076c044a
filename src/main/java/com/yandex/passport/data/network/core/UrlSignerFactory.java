/*
 * Dagger factory that builds a new BackendRequestCreator from the UrlBuilder its provider returns,
 * on every get() call. newInstance does the construction and also serves callers that have no
 * provider.
 */
package com.yandex.passport.data.network.core;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UrlSignerFactory implements Factory {
  private final Provider urlBuilder;

  @Override
  public BackendRequestCreator get() {
    return newInstance((UrlBuilder) urlBuilder.get());
  }

  public UrlSignerFactory(final Provider urlBuilder) {
    super();
    this.urlBuilder = urlBuilder;
  }
  public static UrlSignerFactory create(final Provider urlBuilder) {
    return new UrlSignerFactory(urlBuilder);
  }
  public static  BackendRequestCreator newInstance(final UrlBuilder urlBuilder) {
    return new BackendRequestCreator(urlBuilder);
  }
}
