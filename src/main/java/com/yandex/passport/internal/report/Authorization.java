/*
 * Builds a tree of singleton report keys for authorization attempts. ByMasterToken and ByPassword
 * each have started, error and success children, giving one lifecycle per method. A separate
 * Success sits directly under the root. The null-parent root is initialized before any child,
 * because each child constructor reads its parent's INSTANCE.
 */
package com.yandex.passport.internal.report;

public final class Authorization extends DottedKey {

    public static final Authorization INSTANCE = new Authorization();

    private Authorization() {
        // The root key, whose null parent ends the chain.
        super(null, "authorization");
    }

    public static final class ByMasterToken extends DottedKey {

        public static final ByMasterToken INSTANCE = new ByMasterToken();

        private ByMasterToken() {
            // Its three children use the same segments as ByPassword's, so only this parent
            // distinguishes them.
            super(Authorization.INSTANCE, "by_master_token");
        }

        public static final class Error extends DottedKey {

            public static final Error INSTANCE = new Error();

            private Error() {
                // Inside ByMasterToken the name Error shadows java.lang.Error.
                super(ByMasterToken.INSTANCE, "error");
            }
        }

        public static final class Started extends DottedKey {

            public static final Started INSTANCE = new Started();

            private Started() {
                super(ByMasterToken.INSTANCE, "started");
            }
        }

        public static final class Success extends DottedKey {

            public static final Success INSTANCE = new Success();

            private Success() {
                super(ByMasterToken.INSTANCE, "success");
            }
        }
    }

    public static final class ByPassword extends DottedKey {

        public static final ByPassword INSTANCE = new ByPassword();

        private ByPassword() {
            // Mirrors ByMasterToken with the same three leaf segments.
            super(Authorization.INSTANCE, "by_password");
        }

        public static final class Error extends DottedKey {

            public static final Error INSTANCE = new Error();

            private Error() {
                super(ByPassword.INSTANCE, "error");
            }
        }

        public static final class Started extends DottedKey {

            public static final Started INSTANCE = new Started();

            private Started() {
                super(ByPassword.INSTANCE, "started");
            }
        }

        public static final class Success extends DottedKey {

            public static final Success INSTANCE = new Success();

            private Success() {
                super(ByPassword.INSTANCE, "success");
            }
        }
    }

    public static final class Success extends DottedKey {

        public static final Success INSTANCE = new Success();

        private Success() {
            // A direct child of the root, separate from the two nested Success keys even though
            // all three use the segment "success".
            super(Authorization.INSTANCE, "success");
        }
    }
}
