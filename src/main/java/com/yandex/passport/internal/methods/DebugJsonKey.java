/*
 * Singleton RequiredStringArgument under key "debug-json"; the constructor is private, so use
 * INSTANCE.
 */
package com.yandex.passport.internal.methods;

public final class DebugJsonKey extends RequiredStringArgument {
  public static final DebugJsonKey INSTANCE = new DebugJsonKey();

  private DebugJsonKey() {
    super("debug-json");
  }
}
