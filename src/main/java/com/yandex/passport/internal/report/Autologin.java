/*
 * Builds a tree of singleton report keys for automatic login. Below the root sit started, success
 * and error, a Fail branch with four sub-keys, and a SetCurrentAccount branch with error and
 * success. Every key is created once, by reading its parent's INSTANCE inside a private
 * constructor.
 */
package com.yandex.passport.internal.report;

public final class Autologin extends DottedKey {

    public static final Autologin INSTANCE = new Autologin();

    private Autologin() {
        // A null parent makes this the root of the autologin keys.
        super(null, "autologin");
    }

    public static final class Error extends DottedKey {

        public static final Error INSTANCE = new Error();

        private Error() {
            // A sibling of Fail with a different segment, so an error and a fail are reported
            // under separate keys.
            super(Autologin.INSTANCE, "error");
        }
    }

    public static final class Fail extends DottedKey {

        public static final Fail INSTANCE = new Fail();

        private Fail() {
            // Parent of the four specific fail reasons, which callers report in place of the bare
            // Fail key when a reason applies.
            super(Autologin.INSTANCE, "fail");
        }

        public static final class CurrentExists extends DottedKey {

            public static final CurrentExists INSTANCE = new CurrentExists();

            private CurrentExists() {
                // Nested under Fail, so its parent chain is Fail and then Autologin.
                super(Fail.INSTANCE, "current_exists");
            }
        }

        public static final class DisabledForAccount extends DottedKey {

            public static final DisabledForAccount INSTANCE = new DisabledForAccount();

            private DisabledForAccount() {
                super(Fail.INSTANCE, "disabled_for_account");
            }
        }

        public static final class Empty extends DottedKey {

            public static final Empty INSTANCE = new Empty();

            private Empty() {
                super(Fail.INSTANCE, "empty");
            }
        }

        public static final class MoreThanOne extends DottedKey {

            public static final MoreThanOne INSTANCE = new MoreThanOne();

            private MoreThanOne() {
                // The segment is more_than_one, the counterpart of Empty in the same branch.
                super(Fail.INSTANCE, "more_than_one");
            }
        }
    }

    public static final class SetCurrentAccount extends DottedKey {

        public static final SetCurrentAccount INSTANCE = new SetCurrentAccount();

        private SetCurrentAccount() {
            // Its own error and success children are separate from the root-level Error and
            // Success.
            super(Autologin.INSTANCE, "set_current_account");
        }

        public static final class Error extends DottedKey {

            public static final Error INSTANCE = new Error();

            private Error() {
                super(SetCurrentAccount.INSTANCE, "error");
            }
        }

        public static final class Success extends DottedKey {

            public static final Success INSTANCE = new Success();

            private Success() {
                super(SetCurrentAccount.INSTANCE, "success");
            }
        }
    }

    public static final class Started extends DottedKey {

        public static final Started INSTANCE = new Started();

        private Started() {
            // A direct child of the root.
            super(Autologin.INSTANCE, "started");
        }
    }

    public static final class Success extends DottedKey {

        public static final Success INSTANCE = new Success();

        private Success() {
            super(Autologin.INSTANCE, "success");
        }
    }
}
