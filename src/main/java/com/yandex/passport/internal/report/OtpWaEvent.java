/*
 * Declares the report key otp_wa and three children: one for an intent being received and one each
 * for a code received with success or with failure. Each key is a single static INSTANCE that its
 * children pass as their parent.
 */
package com.yandex.passport.internal.report;

public final class OtpWaEvent extends DottedKey {
    public static final OtpWaEvent INSTANCE = new OtpWaEvent();

    private OtpWaEvent() {
        // The null parent makes this the root; each of the three nested keys passes
        // OtpWaEvent.INSTANCE.
        super(null, "otp_wa");
    }

    public static final class OtpWaIntentReceived extends DottedKey {
        public static final OtpWaIntentReceived INSTANCE = new OtpWaIntentReceived();

        private OtpWaIntentReceived() {
            super(OtpWaEvent.INSTANCE, "intent_received");
        }
    }

    public static final class OtpWaSuccessfulCodeReceived extends DottedKey {
        public static final OtpWaSuccessfulCodeReceived INSTANCE = new OtpWaSuccessfulCodeReceived();

        private OtpWaSuccessfulCodeReceived() {
            super(OtpWaEvent.INSTANCE, "successful_code_received");
        }
    }

    public static final class OtpWaFailedCodeReceived extends DottedKey {
        public static final OtpWaFailedCodeReceived INSTANCE = new OtpWaFailedCodeReceived();

        private OtpWaFailedCodeReceived() {
            super(OtpWaEvent.INSTANCE, "failed_code_received");
        }
    }
}
