/*
 * Report keys for master-token updates: a root with three flat leaves, cool_down, need_update and
 * success. Each leaf is a singleton with a private constructor whose parent is
 * UpdateMasterToken.INSTANCE, so reading any leaf first initialises the root class.
 */
package com.yandex.passport.internal.report;

public final class UpdateMasterToken extends DottedKey {
    public static final UpdateMasterToken INSTANCE = new UpdateMasterToken();

    private UpdateMasterToken() {
        // No parent is passed, so this key is the top of its chain.
        super(null, "update_master_token");
    }

    public static final class UpdateMasterTokenCoolDown extends DottedKey {
        public static final UpdateMasterTokenCoolDown INSTANCE = new UpdateMasterTokenCoolDown();

        private UpdateMasterTokenCoolDown() {
            // Sibling of need_update and success; no leaf here nests under another.
            super(UpdateMasterToken.INSTANCE, "cool_down");
        }
    }

    public static final class UpdateMasterTokenNeedUpdate extends DottedKey {
        public static final UpdateMasterTokenNeedUpdate INSTANCE = new UpdateMasterTokenNeedUpdate();

        private UpdateMasterTokenNeedUpdate() {
            super(UpdateMasterToken.INSTANCE, "need_update");
        }
    }

    public static final class UpdateMasterTokenSuccess extends DottedKey {
        public static final UpdateMasterTokenSuccess INSTANCE = new UpdateMasterTokenSuccess();

        private UpdateMasterTokenSuccess() {
            super(UpdateMasterToken.INSTANCE, "success");
        }
    }
}
