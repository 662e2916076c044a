/*
 * Supplies SmsCodeVerificationRequest.ResultHandler values through a no-argument constructor, with
 * one shared factory object reached through create().
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;

/**
 * Dagger factory for SmsCodeVerificationRequest.ResultHandler. The handler has no dependencies, so the factory
 * holds no state.
 */
public final class PageRequest_ResultHandler_Factory implements Factory<SmsCodeVerificationRequest.ResultHandler> {
  /**
   * Builds a new handler on every call; only the factory is shared.
   */
  @Override
  @SuppressWarnings("unchecked")
  public SmsCodeVerificationRequest.ResultHandler get() {
    SmsCodeVerificationRequest.ResultHandler instance = newInstance();
    return instance;
  }

  public static PageRequest_ResultHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SmsCodeVerificationRequest.ResultHandler newInstance() {
    return new SmsCodeVerificationRequest.ResultHandler();
  }

  /**
   * The JVM initializes this holder once, on first access from create().
   */
  private static final class InstanceHolder {
    private static final PageRequest_ResultHandler_Factory INSTANCE = new PageRequest_ResultHandler_Factory();
  }
}
