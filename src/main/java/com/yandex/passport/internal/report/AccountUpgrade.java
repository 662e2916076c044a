/*
 * Builds a fixed tree of singleton report keys for account upgrade events. Each key is a DottedKey
 * made from a parent key and one segment string. The root passes a null parent, and each nested
 * class passes its enclosing class's INSTANCE. Callers use the INSTANCE fields directly, since
 * every constructor is private. Key identity therefore rests on the parent chain plus the segment,
 * not on the Java class name.
 */
package com.yandex.passport.internal.report;

public final class AccountUpgrade extends DottedKey {

    /**
     * Sole instance of the root key, because the constructor is private, so keys can be compared
     * by reference.
     */
    public static final AccountUpgrade INSTANCE = new AccountUpgrade();

    private AccountUpgrade() {
        // A null parent marks this key as the top of its tree.
        super(null, "account_upgrade");
    }

    public static final class FinishRegistration extends DottedKey {

        public static final FinishRegistration INSTANCE = new FinishRegistration();

        private FinishRegistration() {
            // Reading AccountUpgrade.INSTANCE here first runs the outer class's static
            // initializer, so the parent is already set; if the root's initializer ever read a
            // nested INSTANCE, that child would see a null parent instead.
            super(AccountUpgrade.INSTANCE, "finish_registration");
        }

        public static final class Skip extends DottedKey {

            public static final Skip INSTANCE = new Skip();

            private Skip() {
                // Uses the same segment "skip" as Upgrade.Skip, so the two keys differ only by
                // their parent.
                super(FinishRegistration.INSTANCE, "skip");
            }
        }
    }

    public static final class RelevanceCheck extends DottedKey {

        public static final RelevanceCheck INSTANCE = new RelevanceCheck();

        private RelevanceCheck() {
            super(AccountUpgrade.INSTANCE, "relevance_check");
        }

        public static final class NotRelevant extends DottedKey {

            public static final NotRelevant INSTANCE = new NotRelevant();

            private NotRelevant() {
                super(RelevanceCheck.INSTANCE, "not_relevant");
            }
        }

        public static final class Relevant extends DottedKey {

            public static final Relevant INSTANCE = new Relevant();

            private Relevant() {
                super(RelevanceCheck.INSTANCE, "relevant");
            }
        }
    }

    public static final class Status2 extends DottedKey {

        public static final Status2 INSTANCE = new Status2();

        private Status2() {
            // The segment is "status", not the class name Status2; the string passed here is what
            // counts.
            super(AccountUpgrade.INSTANCE, "status");
        }

        public static final class Actualize extends DottedKey {

            public static final Actualize INSTANCE = new Actualize();

            private Actualize() {
                super(Status2.INSTANCE, "actualize");
            }
        }

        public static final class Request extends DottedKey {

            public static final Request INSTANCE = new Request();

            private Request() {
                super(Status2.INSTANCE, "request");
            }
        }
    }

    public static final class Upgrade extends DottedKey {

        public static final Upgrade INSTANCE = new Upgrade();

        private Upgrade() {
            super(AccountUpgrade.INSTANCE, "upgrade");
        }

        public static final class InitedByHost extends DottedKey {

            public static final InitedByHost INSTANCE = new InitedByHost();

            private InitedByHost() {
                super(Upgrade.INSTANCE, "inited_by_host");
            }
        }

        public static final class Skip extends DottedKey {

            public static final Skip INSTANCE = new Skip();

            private Skip() {
                // Same segment as FinishRegistration.Skip, told apart only by having Upgrade as
                // its parent.
                super(Upgrade.INSTANCE, "skip");
            }
        }

        public static final class Url2 extends DottedKey {

            public static final Url2 INSTANCE = new Url2();

            private Url2() {
                // Segment is "url" even though the class is Url2.
                super(Upgrade.INSTANCE, "url");
            }
        }
    }

    /**
     * The upgrade state kept in an account's stash was cleared.
     */
    public static final class ClearStash extends DottedKey {

        public static final ClearStash INSTANCE = new ClearStash();

        private ClearStash() {
            // Attached straight to the root rather than under Upgrade or Status2.
            super(AccountUpgrade.INSTANCE, "clear_stash");
        }
    }
}
