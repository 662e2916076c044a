/*
 * Declares the push_silent report-key root and six singleton children, all one level under it:
 * saving, reading and deleting a saved push, plus request_otp and its failed and success outcomes.
 * Each child passes PushSilent.INSTANCE as its parent, so touching any child first initialises the
 * root.
 */
package com.yandex.passport.internal.report;

public final class PushSilent extends DottedKey {
    public static final PushSilent INSTANCE = new PushSilent();

    private PushSilent() {
        // No parent is passed, so this key is the top of its chain.
        super(null, "push_silent");
    }

    public static final class PushSilentDeleteSavedPush extends DottedKey {
        public static final PushSilentDeleteSavedPush INSTANCE = new PushSilentDeleteSavedPush();

        private PushSilentDeleteSavedPush() {
            super(PushSilent.INSTANCE, "delete_saved_push");
        }
    }

    public static final class PushSilentGetSavedPush extends DottedKey {
        public static final PushSilentGetSavedPush INSTANCE = new PushSilentGetSavedPush();

        private PushSilentGetSavedPush() {
            super(PushSilent.INSTANCE, "get_saved_push");
        }
    }

    public static final class PushSilentRequestOtp extends DottedKey {
        public static final PushSilentRequestOtp INSTANCE = new PushSilentRequestOtp();

        private PushSilentRequestOtp() {
            // Only marks the OTP request itself. The outcomes are separate sibling keys, not
            // children of this one.
            super(PushSilent.INSTANCE, "request_otp");
        }
    }

    public static final class PushSilentRequestOtpFailed extends DottedKey {
        public static final PushSilentRequestOtpFailed INSTANCE = new PushSilentRequestOtpFailed();

        private PushSilentRequestOtpFailed() {
            // The outcome is part of the segment text and the parent is PushSilent, not
            // PushSilentRequestOtp. This key is therefore one level deep, unlike the nested failed
            // and success keys in AccountUpdate.
            super(PushSilent.INSTANCE, "request_otp_failed");
        }
    }

    public static final class PushSilentRequestOtpSuccess extends DottedKey {
        public static final PushSilentRequestOtpSuccess INSTANCE = new PushSilentRequestOtpSuccess();

        private PushSilentRequestOtpSuccess() {
            super(PushSilent.INSTANCE, "request_otp_success");
        }
    }

    public static final class PushSilentSavePush extends DottedKey {
        public static final PushSilentSavePush INSTANCE = new PushSilentSavePush();

        private PushSilentSavePush() {
            super(PushSilent.INSTANCE, "save_push");
        }
    }
}
