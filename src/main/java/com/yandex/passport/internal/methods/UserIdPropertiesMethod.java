/*
 * Singleton RequiredParcelableArgument for key "user_id_properties", constructed with flag true;
 * the only instance is INSTANCE.
 */
package com.yandex.passport.internal.methods;

public final class UserIdPropertiesMethod extends RequiredParcelableArgument {
    public static final UserIdPropertiesMethod INSTANCE = new UserIdPropertiesMethod();

    private UserIdPropertiesMethod() {
        super("user_id_properties", true);
    }
}
