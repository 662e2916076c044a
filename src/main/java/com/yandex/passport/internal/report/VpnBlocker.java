/*
 * Report keys for the VPN blocker: a vpn_blocker root with nine flat singleton leaves covering
 * showing and hiding it, user actions (close, reload, settings, openurl), config updates, an
 * antirobot answer and an unchanged network state. Every leaf passes VpnBlocker.INSTANCE as its
 * parent, so none nests under another. Reading any leaf's INSTANCE first initialises the root
 * class, because the leaf constructor reads the root's static field.
 */
package com.yandex.passport.internal.report;

public final class VpnBlocker extends DottedKey {
    public static final VpnBlocker INSTANCE = new VpnBlocker();

    private VpnBlocker() {
        // No parent is passed, so this key is the top of its chain.
        super(null, "vpn_blocker");
    }

    public static final class VpnBlockerAntirobotAnswer extends DottedKey {
        public static final VpnBlockerAntirobotAnswer INSTANCE = new VpnBlockerAntirobotAnswer();

        private VpnBlockerAntirobotAnswer() {
            // Sibling of the user-action leaves, one level under the root.
            super(VpnBlocker.INSTANCE, "antirobot_answer");
        }
    }

    public static final class VpnBlockerClose extends DottedKey {
        public static final VpnBlockerClose INSTANCE = new VpnBlockerClose();

        private VpnBlockerClose() {
            super(VpnBlocker.INSTANCE, "close");
        }
    }

    public static final class VpnBlockerConfigUpdated extends DottedKey {
        public static final VpnBlockerConfigUpdated INSTANCE = new VpnBlockerConfigUpdated();

        private VpnBlockerConfigUpdated() {
            // One level under the root like the other eight leaves.
            super(VpnBlocker.INSTANCE, "config_updated");
        }
    }

    public static final class VpnBlockerHide extends DottedKey {
        public static final VpnBlockerHide INSTANCE = new VpnBlockerHide();

        private VpnBlockerHide() {
            super(VpnBlocker.INSTANCE, "hide");
        }
    }

    public static final class VpnBlockerNetworkStateNotChanged extends DottedKey {
        public static final VpnBlockerNetworkStateNotChanged INSTANCE = new VpnBlockerNetworkStateNotChanged();

        private VpnBlockerNetworkStateNotChanged() {
            // The segment text is passed exactly as written here, including its letter case.
            super(VpnBlocker.INSTANCE, "network_state_not_Changed");
        }
    }

    public static final class VpnBlockerOpenUrl extends DottedKey {
        public static final VpnBlockerOpenUrl INSTANCE = new VpnBlockerOpenUrl();

        private VpnBlockerOpenUrl() {
            // Segment is openurl with no separator, unlike the underscored segments beside it.
            // Match it as written.
            super(VpnBlocker.INSTANCE, "openurl");
        }
    }

    public static final class VpnBlockerReload extends DottedKey {
        public static final VpnBlockerReload INSTANCE = new VpnBlockerReload();

        private VpnBlockerReload() {
            super(VpnBlocker.INSTANCE, "reload");
        }
    }

    public static final class VpnBlockerSettings extends DottedKey {
        public static final VpnBlockerSettings INSTANCE = new VpnBlockerSettings();

        private VpnBlockerSettings() {
            super(VpnBlocker.INSTANCE, "settings");
        }
    }

    public static final class VpnBlockerShow extends DottedKey {
        public static final VpnBlockerShow INSTANCE = new VpnBlockerShow();

        private VpnBlockerShow() {
            // Pairs with VpnBlockerHide. Both are separate leaves, not children of one another.
            super(VpnBlocker.INSTANCE, "show");
        }
    }
}
