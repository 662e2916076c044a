/*
 * Singleton RequiredParcelableArgument for key "authorization_url_properties", constructed with
 * flag false; the private constructor leaves INSTANCE as its only instance.
 */
package com.yandex.passport.internal.methods;

public final class AuthorizationUrlPropertiesMethod extends RequiredParcelableArgument {
    public static final AuthorizationUrlPropertiesMethod INSTANCE = new AuthorizationUrlPropertiesMethod();

    private AuthorizationUrlPropertiesMethod() {
        super("authorization_url_properties", false);
    }
}
