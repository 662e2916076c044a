/*
 * Singleton RequiredParcelableArgument for key "turbo_app_auth_properties", constructed with flag
 * true; the only instance is INSTANCE.
 */
package com.yandex.passport.internal.methods;

public final class TurboAppAuthPropertiesMethod extends RequiredParcelableArgument {
    public static final TurboAppAuthPropertiesMethod INSTANCE = new TurboAppAuthPropertiesMethod();

    private TurboAppAuthPropertiesMethod() {
        super("turbo_app_auth_properties", true);
    }
}
