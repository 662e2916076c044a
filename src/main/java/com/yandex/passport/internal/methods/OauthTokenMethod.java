package com.yandex.passport.internal.methods;

/**
 * Singleton required string argument keyed "oauth-token"; the private constructor keeps INSTANCE
 * the only one.
 */
public final class OauthTokenMethod extends RequiredStringArgument {
    public static final OauthTokenMethod INSTANCE = new OauthTokenMethod();

    private OauthTokenMethod() {
        super("oauth-token");
    }
}
