/*
 * Builds a CommonQuery from an Android Context, resolving the Context provider and constructing a
 * new CommonQuery on every get() call.
 */
package com.yandex.passport.internal.common;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The product type is CommonQuery, which the class name does not mention.
 */
public final class ContextResourcesFactory implements Factory<CommonQuery> {
  private final Provider<Context> context;
  
  public ContextResourcesFactory(Provider<Context> context) {
    this.context = context;
  }
  
  public static ContextResourcesFactory create(Provider<Context> context) {
    return new ContextResourcesFactory(context);
  }
  
  public static CommonQuery newInstance(Context context) {
    return new CommonQuery(context);
  }
  
  @Override
  public CommonQuery get() {
    return newInstance(this.context.get());
  }
}
