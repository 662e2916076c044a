/*
 * Defines the report key for phone-number confirmation and two child keys, cancelled and success;
 * each is one shared static instance that hands DottedKey its parent and a name segment.
 */
package com.yandex.passport.internal.report;

public final class ConfirmPhoneNumberEvent extends DottedKey {
    public static final ConfirmPhoneNumberEvent INSTANCE = new ConfirmPhoneNumberEvent();

    private ConfirmPhoneNumberEvent() {
        // A null parent marks this as a root key; the two children below pass this INSTANCE
        // instead.
        super(null, "confirm_phone_number");
    }

    public static final class ConfirmPhoneNumberCancelled extends DottedKey {
        public static final ConfirmPhoneNumberCancelled INSTANCE = new ConfirmPhoneNumberCancelled();

        private ConfirmPhoneNumberCancelled() {
            super(ConfirmPhoneNumberEvent.INSTANCE, "cancelled");
        }
    }

    public static final class ConfirmPhoneNumberSuccess extends DottedKey {
        public static final ConfirmPhoneNumberSuccess INSTANCE = new ConfirmPhoneNumberSuccess();

        private ConfirmPhoneNumberSuccess() {
            super(ConfirmPhoneNumberEvent.INSTANCE, "success");
        }
    }
}
