/*
 * Builds a tree of singleton report keys for the auth SDK flow, two levels deep. Bouncer and Sloth
 * each carry outcome keys beneath them, while ChooseAccount, Open, Perf and Relogin are leaves
 * directly under the root. Every nested constructor reads its enclosing class's INSTANCE, so a
 * parent is always initialized before its children.
 */
package com.yandex.passport.internal.report;

/**
 * Корневой ключ подсистемы authSdk
 */
public final class AuthSdk extends DottedKey {

    public static final AuthSdk INSTANCE = new AuthSdk();

    private AuthSdk() {
        // A null parent ends the parent chain here.
        super(null, "auth_sdk");
    }

    public static final class Bouncer extends DottedKey {

        public static final Bouncer INSTANCE = new Bouncer();

        private Bouncer() {
            // Parent of three terminal outcomes: canceled, failed_and_closed and logged_in.
            super(AuthSdk.INSTANCE, "bouncer");
        }

        public static final class Canceled extends DottedKey {

            public static final Canceled INSTANCE = new Canceled();

            private Canceled() {
                super(Bouncer.INSTANCE, "canceled");
            }
        }

        public static final class FailedAndClosed extends DottedKey {

            public static final FailedAndClosed INSTANCE = new FailedAndClosed();

            private FailedAndClosed() {
                super(Bouncer.INSTANCE, "failed_and_closed");
            }
        }

        public static final class LoggedIn extends DottedKey {

            public static final LoggedIn INSTANCE = new LoggedIn();

            private LoggedIn() {
                super(Bouncer.INSTANCE, "logged_in");
            }
        }
    }

    public static final class ChooseAccount extends DottedKey {

        public static final ChooseAccount INSTANCE = new ChooseAccount();

        private ChooseAccount() {
            // A leaf attached directly to the root, with no sub-keys.
            super(AuthSdk.INSTANCE, "choose_account");
        }
    }

    public static final class Open extends DottedKey {

        public static final Open INSTANCE = new Open();

        private Open() {
            super(AuthSdk.INSTANCE, "open");
        }
    }

    public static final class Perf extends DottedKey {

        public static final Perf INSTANCE = new Perf();

        private Perf() {
            // Segment "perf" also appears under SafeBouncer, and the two are told apart only by
            // their roots.
            super(AuthSdk.INSTANCE, "perf");
        }
    }

    public static final class Relogin extends DottedKey {

        public static final Relogin INSTANCE = new Relogin();

        private Relogin() {
            super(AuthSdk.INSTANCE, "relogin");
        }
    }

    public static final class Sloth extends DottedKey {

        public static final Sloth INSTANCE = new Sloth();

        private Sloth() {
            // Parent of closed, error and success, each of which passes Sloth.INSTANCE.
            super(AuthSdk.INSTANCE, "sloth");
        }

        public static final class Closed extends DottedKey {

            public static final Closed INSTANCE = new Closed();

            private Closed() {
                super(Sloth.INSTANCE, "closed");
            }
        }

        public static final class Error extends DottedKey {

            public static final Error INSTANCE = new Error();

            private Error() {
                // Within Sloth, the simple name Error resolves to this key class and not to
                // java.lang.Error, so code there must fully qualify the JDK type if it needs it.
                super(Sloth.INSTANCE, "error");
            }
        }

        public static final class Success extends DottedKey {

            public static final Success INSTANCE = new Success();

            private Success() {
                super(Sloth.INSTANCE, "success");
            }
        }
    }
}
