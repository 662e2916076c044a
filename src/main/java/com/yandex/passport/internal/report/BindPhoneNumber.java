/*
 * Defines a root key for phone-number binding, with a null parent and one started child key.
 */
package com.yandex.passport.internal.report;

public final class BindPhoneNumber extends DottedKey {

    public static final BindPhoneNumber INSTANCE = new BindPhoneNumber();

    private BindPhoneNumber() {
        super(null, "bind_phone_number");
    }

    public static final class Started extends DottedKey {

        public static final Started INSTANCE = new Started();

        private Started() {
            super(BindPhoneNumber.INSTANCE, "started");
        }
    }
}
