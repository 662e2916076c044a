/*
 * Declares the tree of report keys for master-token events: a root key, direct children for
 * receiving, dropping and revoking a token, and two sub-trees, quarantine and rotation, each with
 * children of its own. Each key is a final class with a private constructor and one static
 * INSTANCE, so the class itself only ever builds one object per key. A child names its parent by
 * that INSTANCE, and reading that field makes the parent class initialize first, so the parent is
 * built before the child.
 */
package com.yandex.passport.internal.report;

public final class MasterTokenEvent extends DottedKey {
    public static final MasterTokenEvent INSTANCE = new MasterTokenEvent();

    private MasterTokenEvent() {
        // Root of the tree; the null parent is what sets it apart from every key below.
        super(null, "master_token");
    }

    /**
     * The started, success and error keys carry the token_received_ prefix in their own segments
     * rather than sitting under a separate sub-key.
     */
    public static final class MasterTokenReceivedStarted extends DottedKey {
        public static final MasterTokenReceivedStarted INSTANCE = new MasterTokenReceivedStarted();

        private MasterTokenReceivedStarted() {
            super(MasterTokenEvent.INSTANCE, "token_received_started");
        }
    }

    public static final class MasterTokenReceivedSuccess extends DottedKey {
        public static final MasterTokenReceivedSuccess INSTANCE = new MasterTokenReceivedSuccess();

        private MasterTokenReceivedSuccess() {
            super(MasterTokenEvent.INSTANCE, "token_received_success");
        }
    }

    public static final class MasterTokenReceivedError extends DottedKey {
        public static final MasterTokenReceivedError INSTANCE = new MasterTokenReceivedError();

        private MasterTokenReceivedError() {
            super(MasterTokenEvent.INSTANCE, "token_received_error");
        }
    }

    /**
     * Dropped, revoked and revoke-failed are siblings of the receive keys, and all are direct
     * children of the root.
     */
    public static final class MasterTokenDropped extends DottedKey {
        public static final MasterTokenDropped INSTANCE = new MasterTokenDropped();

        private MasterTokenDropped() {
            super(MasterTokenEvent.INSTANCE, "token_dropped");
        }
    }

    public static final class MasterTokenRevoked extends DottedKey {
        public static final MasterTokenRevoked INSTANCE = new MasterTokenRevoked();

        private MasterTokenRevoked() {
            super(MasterTokenEvent.INSTANCE, "token_revoked");
        }
    }

    public static final class MasterTokenRevokeFailed extends DottedKey {
        public static final MasterTokenRevokeFailed INSTANCE = new MasterTokenRevokeFailed();

        private MasterTokenRevokeFailed() {
            super(MasterTokenEvent.INSTANCE, "token_revoke_failed");
        }
    }

    /**
     * Quarantine is a key in its own right and also the parent of four more; those children pass
     * MasterTokenQuarantine.INSTANCE, so they sit two levels below the root.
     */
    public static final class MasterTokenQuarantine extends DottedKey {
        public static final MasterTokenQuarantine INSTANCE = new MasterTokenQuarantine();

        private MasterTokenQuarantine() {
            super(MasterTokenEvent.INSTANCE, "quarantine");
        }

        public static final class MasterTokenQuarantineAdd extends DottedKey {
            public static final MasterTokenQuarantineAdd INSTANCE = new MasterTokenQuarantineAdd();

            private MasterTokenQuarantineAdd() {
                super(MasterTokenQuarantine.INSTANCE, "add");
            }
        }

        public static final class MasterTokenQuarantineRemove extends DottedKey {
            public static final MasterTokenQuarantineRemove INSTANCE = new MasterTokenQuarantineRemove();

            private MasterTokenQuarantineRemove() {
                super(MasterTokenQuarantine.INSTANCE, "remove");
            }
        }

        public static final class MasterTokenQuarantineGetList extends DottedKey {
            public static final MasterTokenQuarantineGetList INSTANCE = new MasterTokenQuarantineGetList();

            private MasterTokenQuarantineGetList() {
                super(MasterTokenQuarantine.INSTANCE, "get_list");
            }
        }

        /**
         * The segment string, not the class name, is what reaches DottedKey, so the two can
         * differ, as they do here.
         */
        public static final class MasterTokenQuarantineSharedPreferencesNull extends DottedKey {
            public static final MasterTokenQuarantineSharedPreferencesNull INSTANCE = new MasterTokenQuarantineSharedPreferencesNull();

            private MasterTokenQuarantineSharedPreferencesNull() {
                super(MasterTokenQuarantine.INSTANCE, "shared_preferences_is_null");
            }
        }
    }

    /**
     * Rotation is built like quarantine: a mid-level key whose two children, started and
     * get_new_token, hang from MasterTokenRotation.INSTANCE rather than from the root.
     */
    public static final class MasterTokenRotation extends DottedKey {
        public static final MasterTokenRotation INSTANCE = new MasterTokenRotation();

        private MasterTokenRotation() {
            super(MasterTokenEvent.INSTANCE, "rotation");
        }

        public static final class MasterTokenRotationStarted extends DottedKey {
            public static final MasterTokenRotationStarted INSTANCE = new MasterTokenRotationStarted();

            private MasterTokenRotationStarted() {
                super(MasterTokenRotation.INSTANCE, "started");
            }
        }

        public static final class MasterTokenRotationGetNewToken extends DottedKey {
            public static final MasterTokenRotationGetNewToken INSTANCE = new MasterTokenRotationGetNewToken();

            private MasterTokenRotationGetNewToken() {
                super(MasterTokenRotation.INSTANCE, "get_new_token");
            }
        }
    }
}
