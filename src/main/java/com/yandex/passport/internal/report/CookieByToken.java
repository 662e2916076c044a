/*
 * Builds a tree of singleton report keys for cookie-by-token work, in three branches: receiving,
 * removing and update. Removing and Update each have started, success and failed children, while
 * Receiving has only success and failed. Each child reads its parent's INSTANCE, so parents are
 * set first.
 */
package com.yandex.passport.internal.report;

public final class CookieByToken extends DottedKey {

    public static final CookieByToken INSTANCE = new CookieByToken();

    private CookieByToken() {
        // A null parent makes this the root of the cookie keys.
        super(null, "cookie_by_token");
    }

    public static final class Receiving extends DottedKey {

        public static final Receiving INSTANCE = new Receiving();

        private Receiving() {
            // Unlike Removing and Update, this branch has no Started child.
            super(CookieByToken.INSTANCE, "receiving");
        }

        public static final class Failed extends DottedKey {

            public static final Failed INSTANCE = new Failed();

            private Failed() {
                super(Receiving.INSTANCE, "failed");
            }
        }

        public static final class Success extends DottedKey {

            public static final Success INSTANCE = new Success();

            private Success() {
                super(Receiving.INSTANCE, "success");
            }
        }
    }

    public static final class Removing extends DottedKey {

        public static final Removing INSTANCE = new Removing();

        private Removing() {
            // The segment is passed as "Removing" with a capital R, so anything matching the
            // produced key must use that exact spelling.
            super(CookieByToken.INSTANCE, "Removing");
        }

        public static final class Failed extends DottedKey {

            public static final Failed INSTANCE = new Failed();

            private Failed() {
                // Its parent is Removing, so it has a separate key from Receiving.Failed and
                // Update.Failed.
                super(Removing.INSTANCE, "failed");
            }
        }

        public static final class Started extends DottedKey {

            public static final Started INSTANCE = new Started();

            private Started() {
                super(Removing.INSTANCE, "started");
            }
        }

        public static final class Success extends DottedKey {

            public static final Success INSTANCE = new Success();

            private Success() {
                super(Removing.INSTANCE, "success");
            }
        }
    }

    public static final class Update extends DottedKey {

        public static final Update INSTANCE = new Update();

        private Update() {
            // Has the same three child segments as Removing.
            super(CookieByToken.INSTANCE, "update");
        }

        public static final class Failed extends DottedKey {

            public static final Failed INSTANCE = new Failed();

            private Failed() {
                super(Update.INSTANCE, "failed");
            }
        }

        public static final class Started extends DottedKey {

            public static final Started INSTANCE = new Started();

            private Started() {
                super(Update.INSTANCE, "started");
            }
        }

        public static final class Success extends DottedKey {

            public static final Success INSTANCE = new Success();

            private Success() {
                super(Update.INSTANCE, "success");
            }
        }
    }
}
