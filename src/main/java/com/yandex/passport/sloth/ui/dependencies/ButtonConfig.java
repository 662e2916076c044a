package com.yandex.passport.sloth.ui.dependencies;

/**
 * Written from its callers (the hosts' layout settings, which all hand the default): the
 * configuration of the sloth screen's first button.
 */
public interface ButtonConfig {

    /**
     * The standard button.
     */
    final class Default implements ButtonConfig {

        public static final Default INSTANCE = new Default();

        private Default() {
        }
    }
}
