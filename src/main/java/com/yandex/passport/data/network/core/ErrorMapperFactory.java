/*
 * Dagger factory that builds a HostDispatcher from a UrlBuilder. get() pulls the builder from its
 * provider on every call and hands it to newInstance, so each call yields a new HostDispatcher.
 */
package com.yandex.passport.data.network.core;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ErrorMapperFactory implements Factory {
  private final Provider urlBuilder;

  @Override
  public HostDispatcher get() {
    return newInstance((UrlBuilder) urlBuilder.get());
  }

  public ErrorMapperFactory(final Provider urlBuilder) {
    super();
    this.urlBuilder = urlBuilder;
  }
  public static ErrorMapperFactory create(final Provider urlBuilder) {
    return new ErrorMapperFactory(urlBuilder);
  }
  public static  HostDispatcher newInstance(final UrlBuilder urlBuilder) {
    return new HostDispatcher(urlBuilder);
  }
}
