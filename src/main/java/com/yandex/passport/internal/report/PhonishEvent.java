/*
 * Declares the report key phonish with two kinds of children. One is an upgrade sub-key whose six
 * children cover starting, entering a phone, sending an SMS, entering a name, and success or
 * failure. The others are four direct children for registration, uid, and whether an account was
 * found. Each key is a single static INSTANCE whose parent is the INSTANCE of the enclosing key,
 * so reading a child first initializes its ancestors.
 */
package com.yandex.passport.internal.report;

public final class PhonishEvent extends DottedKey {
    public static final PhonishEvent INSTANCE = new PhonishEvent();

    private PhonishEvent() {
        // Root of the tree, marked by the null parent.
        super(null, "phonish");
    }

    /**
     * Mid-level key: its children pass PhonishUpgrade.INSTANCE and so sit two levels below the
     * root.
     */
    public static final class PhonishUpgrade extends DottedKey {
        public static final PhonishUpgrade INSTANCE = new PhonishUpgrade();

        private PhonishUpgrade() {
            super(PhonishEvent.INSTANCE, "upgrade");
        }

        public static final class PhonishUpgradeStarted extends DottedKey {
            public static final PhonishUpgradeStarted INSTANCE = new PhonishUpgradeStarted();

            /**
             * The segment is start_upgrade, not "started" as the class name would suggest; the
             * string passed here is the one DottedKey receives.
             */
            private PhonishUpgradeStarted() {
                super(PhonishUpgrade.INSTANCE, "start_upgrade");
            }
        }

        public static final class PhonishUpgradeOpenEnterPhone extends DottedKey {
            public static final PhonishUpgradeOpenEnterPhone INSTANCE = new PhonishUpgradeOpenEnterPhone();

            private PhonishUpgradeOpenEnterPhone() {
                super(PhonishUpgrade.INSTANCE, "open_enter_phone");
            }
        }

        /**
         * The keys are listed as start, open enter phone, send SMS, open enter name, but the code
         * itself enforces no order among them.
         */
        public static final class PhonishUpgradeSendSms extends DottedKey {
            public static final PhonishUpgradeSendSms INSTANCE = new PhonishUpgradeSendSms();

            private PhonishUpgradeSendSms() {
                super(PhonishUpgrade.INSTANCE, "send_sms");
            }
        }

        public static final class PhonishUpgradeOpenEnterName extends DottedKey {
            public static final PhonishUpgradeOpenEnterName INSTANCE = new PhonishUpgradeOpenEnterName();

            private PhonishUpgradeOpenEnterName() {
                super(PhonishUpgrade.INSTANCE, "open_enter_name");
            }
        }

        public static final class PhonishUpgradeSuccess extends DottedKey {
            public static final PhonishUpgradeSuccess INSTANCE = new PhonishUpgradeSuccess();

            private PhonishUpgradeSuccess() {
                super(PhonishUpgrade.INSTANCE, "success");
            }
        }

        public static final class PhonishUpgradeFailed extends DottedKey {
            public static final PhonishUpgradeFailed INSTANCE = new PhonishUpgradeFailed();

            private PhonishUpgradeFailed() {
                super(PhonishUpgrade.INSTANCE, "failed");
            }
        }
    }

    /**
     * The sign-in screens' phonish steps (PhonishReporter): a phonish registration started for a
     * selected account, the selected account's uid on the phone screen, and whether the account
     * the SMS code confirmed is stored on the device.
     */
    public static final class PhonishRegistration extends DottedKey {
        /**
         * Registration, uid and the two account keys pass PhonishEvent.INSTANCE, so they are
         * siblings of upgrade rather than its children.
         */
        public static final PhonishRegistration INSTANCE = new PhonishRegistration();

        private PhonishRegistration() {
            super(PhonishEvent.INSTANCE, "registration");
        }
    }

    public static final class PhonishUid extends DottedKey {
        public static final PhonishUid INSTANCE = new PhonishUid();

        private PhonishUid() {
            super(PhonishEvent.INSTANCE, "uid");
        }
    }

    /**
     * Found and not-found are two separate keys, one for each outcome.
     */
    public static final class PhonishAccountFound extends DottedKey {
        public static final PhonishAccountFound INSTANCE = new PhonishAccountFound();

        private PhonishAccountFound() {
            super(PhonishEvent.INSTANCE, "account_found");
        }
    }

    public static final class PhonishAccountNotFound extends DottedKey {
        public static final PhonishAccountNotFound INSTANCE = new PhonishAccountNotFound();

        private PhonishAccountNotFound() {
            super(PhonishEvent.INSTANCE, "account_not_found");
        }
    }
}
