/*
 * Singleton RequiredStringArgument under key "oauth-token", reached only through INSTANCE.
 */
package com.yandex.passport.internal.methods;

public final class OauthTokenKey extends RequiredStringArgument {
  public static final OauthTokenKey INSTANCE = new OauthTokenKey();

  private OauthTokenKey() {
    super("oauth-token");
  }
}
