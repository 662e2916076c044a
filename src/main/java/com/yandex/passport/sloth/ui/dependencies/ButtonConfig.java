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

    /**
     * A button in the host's own colour (the progress background's custom colour).
     */
    final class ButtonAction implements ButtonConfig {
        private final int color;

        public ButtonAction(int color) {
            this.color = color;
        }

        public int getColor() {
            return color;
        }
    }
}
