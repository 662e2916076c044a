/*
 * Singleton RequiredParcelableArgument under key "person-profile", constructed with flag true;
 * access through INSTANCE.
 */
package com.yandex.passport.internal.methods;

public final class PersonProfileMethod extends RequiredParcelableArgument {
    public static final PersonProfileMethod INSTANCE = new PersonProfileMethod();

    private PersonProfileMethod() {
        super("person-profile", true);
    }
}
