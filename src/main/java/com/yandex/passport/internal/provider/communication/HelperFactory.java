/*
 * Creates a new Helper on each get or newInstance call. Since the factory has no fields, create
 * hands back one shared instance held in a lazily initialised holder class.
 */
package com.yandex.passport.internal.provider.communication;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HelperFactory implements Factory<Helper> {
  @Override
  public Helper get() {
    return newInstance();
  }

  public static HelperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Helper newInstance() {
    return new Helper();
  }

  private static final class InstanceHolder {
    static final HelperFactory INSTANCE = new HelperFactory();
  }
}
