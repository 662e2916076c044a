/*
 * Supplies GetBadgesSpecificationRequest.BadgesSpecificationResponseTransformer objects, which
 * take no dependencies, through one shared factory instance.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;

public final class EmptyRequestFactory implements Factory<GetBadgesSpecificationRequest.BadgesSpecificationResponseTransformer> {
  @Override
  public GetBadgesSpecificationRequest.BadgesSpecificationResponseTransformer get() {
    return newInstance();
  }

  /**
   * The holder class delays creating the shared factory until getInstance() first touches it, and
   * JVM class initialization makes that creation happen once.
   */
  private static final class SingletonHolder {
    private static final EmptyRequestFactory INSTANCE = new EmptyRequestFactory();
  }

  public static EmptyRequestFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static GetBadgesSpecificationRequest.BadgesSpecificationResponseTransformer newInstance() {
    return new GetBadgesSpecificationRequest.BadgesSpecificationResponseTransformer();
  }
}
