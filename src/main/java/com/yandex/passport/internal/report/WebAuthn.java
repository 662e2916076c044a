/*
 * Report keys for WebAuthn: a webauthn root with nine flat singleton leaves for three operations,
 * sign-in, registration and an availability check. Each operation's step or outcome is part of the
 * segment text rather than a deeper level, so all nine keys sit one level under the root. The
 * classes are not declared in operation order, but order here does not matter, because each leaf's
 * only dependency is WebAuthn.INSTANCE.
 */
package com.yandex.passport.internal.report;

public final class WebAuthn extends DottedKey {
    public static final WebAuthn INSTANCE = new WebAuthn();

    private WebAuthn() {
        // No parent is passed, so this key is the top of its chain.
        super(null, "webauthn");
    }

    public static final class WebAuthnSignInFailed extends DottedKey {
        public static final WebAuthnSignInFailed INSTANCE = new WebAuthnSignInFailed();

        private WebAuthnSignInFailed() {
            // Sign-in failure is its own leaf beside sign_in and sign_in_finished, not a child of
            // them.
            super(WebAuthn.INSTANCE, "sign_in_failed");
        }
    }

    public static final class WebAuthnSignIn extends DottedKey {
        public static final WebAuthnSignIn INSTANCE = new WebAuthnSignIn();

        private WebAuthnSignIn() {
            // Marks the sign-in attempt itself. There is no separate started key for sign-in.
            super(WebAuthn.INSTANCE, "sign_in");
        }
    }

    public static final class WebAuthnSignInFinished extends DottedKey {
        public static final WebAuthnSignInFinished INSTANCE = new WebAuthnSignInFinished();

        private WebAuthnSignInFinished() {
            // Distinct from sign_in_failed, so a failed attempt and a finished one are reported
            // under different keys.
            super(WebAuthn.INSTANCE, "sign_in_finished");
        }
    }

    public static final class WebAuthnRegisterFinished extends DottedKey {
        public static final WebAuthnRegisterFinished INSTANCE = new WebAuthnRegisterFinished();

        private WebAuthnRegisterFinished() {
            super(WebAuthn.INSTANCE, "register_finished");
        }
    }

    public static final class WebAuthnCheckAvailabilityFailed extends DottedKey {
        public static final WebAuthnCheckAvailabilityFailed INSTANCE = new WebAuthnCheckAvailabilityFailed();

        private WebAuthnCheckAvailabilityFailed() {
            // The availability check is the only operation here with start, success and failed
            // keys.
            super(WebAuthn.INSTANCE, "check_availability_failed");
        }
    }

    public static final class WebAuthnCheckAvailabilitySuccess extends DottedKey {
        public static final WebAuthnCheckAvailabilitySuccess INSTANCE = new WebAuthnCheckAvailabilitySuccess();

        private WebAuthnCheckAvailabilitySuccess() {
            super(WebAuthn.INSTANCE, "check_availability_success");
        }
    }

    public static final class WebAuthnCheckAvailabilityStart extends DottedKey {
        public static final WebAuthnCheckAvailabilityStart INSTANCE = new WebAuthnCheckAvailabilityStart();

        private WebAuthnCheckAvailabilityStart() {
            // Start of the availability check. It is declared after its own outcomes, which does
            // not affect initialisation.
            super(WebAuthn.INSTANCE, "check_availability_start");
        }
    }

    public static final class WebAuthnRegister extends DottedKey {
        public static final WebAuthnRegister INSTANCE = new WebAuthnRegister();

        private WebAuthnRegister() {
            // Registration has register, register_finished and register_failed leaves, the same
            // pattern as sign-in.
            super(WebAuthn.INSTANCE, "register");
        }
    }

    public static final class WebAuthnRegisterFailed extends DottedKey {
        public static final WebAuthnRegisterFailed INSTANCE = new WebAuthnRegisterFailed();

        private WebAuthnRegisterFailed() {
            // Parent is WebAuthn.INSTANCE, like every other leaf in this class.
            super(WebAuthn.INSTANCE, "register_failed");
        }
    }
}
