/*
 * Groups fixed int values into two nested holders, Id and layout. Every constructor here is
 * private, so the values can only be read statically.
 */
package com.lanvivan.feature.reader2.serial;

public final class SerialResources {

    private SerialResources() {
    }

    /**
     * Each value is a compile-time constant, so code compiled against it copies the number in.
     * Changing a value here does not reach those callers until they are recompiled.
     */
    public static final class Id {
        public static final int end_episode_button = 2131428540;
        public static final int end_episode_notification = 2131428541;
        public static final int episode_finished = 2131428553;
        public static final int episode_locked = 2131428554;
        public static final int episode_number = 2131428555;
        public static final int episode_progress = 2131428556;
        public static final int episode_release_date = 2131428557;
        public static final int episode_title = 2131428558;
        public static final int guideline16 = 2131428871;
        public static final int next_episode_button = 2131429637;
        public static final int next_episode_title = 2131429638;
        public static final int root = 2131430398;

        private Id() {
        }
    }

    /**
     * The same inlining rule as Id applies: these three values are copied into the code that reads
     * them.
     */
    public static final class layout {
        public static final int view_end_of_episode_reader2 = 2131624842;
        public static final int view_episode_item_reader2 = 2131624845;
        public static final int view_open_next_episode_reader2 = 2131624879;

        private layout() {
        }
    }
}
