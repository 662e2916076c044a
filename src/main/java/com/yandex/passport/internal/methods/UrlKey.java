/*
 * Singleton RequiredStringArgument under key "url", the same string UrlMethod uses.
 */
package com.yandex.passport.internal.methods;

public final class UrlKey extends RequiredStringArgument {
  public static final UrlKey INSTANCE = new UrlKey();

  private UrlKey() {
    super("url");
  }
}
