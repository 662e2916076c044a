package com.yandex.passport.sloth.ui.dependencies;

/**
 * Written from its callers (the hosts' layout settings, which all hand the default): the
 * animation the sloth screen shows with.
 */
public interface SlothAnimation {

    /**
     * The standard animation.
     */
    final class Default implements SlothAnimation {

        public static final Default INSTANCE = new Default();

        private Default() {
        }
    }

    /**
     * The white-label look (hosts whose properties ask for it).
     */
    final class WhiteLabel implements SlothAnimation {
        public static final WhiteLabel INSTANCE = new WhiteLabel();

        private WhiteLabel() {
        }
    }
}
