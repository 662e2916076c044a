/*
 * Singleton RequiredParcelableArgument for key "updateable_properties", constructed with flag
 * true; the only instance is INSTANCE.
 */
package com.yandex.passport.internal.methods;

public final class UpdateablePropertiesMethod extends RequiredParcelableArgument {
    public static final UpdateablePropertiesMethod INSTANCE = new UpdateablePropertiesMethod();

    private UpdateablePropertiesMethod() {
        super("updateable_properties", true);
    }
}
