/*
 * Supplies TestingEndpointInterceptor objects, which need no dependencies; create returns one
 * shared factory, while get and newInstance build a new interceptor on every call.
 */
package com.lanvivan.utils.test;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TestingEndpointInterceptor_Factory implements Factory<TestingEndpointInterceptor> {
  @Override
  public TestingEndpointInterceptor get() {
    return newInstance();
  }

  public static TestingEndpointInterceptor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TestingEndpointInterceptor newInstance() {
    return new TestingEndpointInterceptor();
  }

  /**
   * Loaded on the first call to create, so the JVM initializes INSTANCE exactly once,
   * thread-safely.
   */
  private static final class InstanceHolder {
    static final TestingEndpointInterceptor_Factory INSTANCE = new TestingEndpointInterceptor_Factory();
  }
}
