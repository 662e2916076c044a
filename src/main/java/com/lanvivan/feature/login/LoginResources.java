/*
 * Groups the login feature's Android resource ids as int constants in nested classes by resource
 * kind: layout for layout files, xml for scene_bubbleman, and LoginIds for view and state ids.
 * Nothing here computes a value. Code elsewhere reads these fields by name, so each value has to
 * equal the id the resource system assigned, or a lookup such as inflating a layout or finding a
 * view gets a different resource.
 */
package com.lanvivan.feature.login;

public final class LoginResources {
    /**
     * Private constructors here and in every nested class keep these holders from being
     * instantiated; only the static fields are meant to be read.
     */
    private LoginResources() {
    }

    /**
     * Layout ids, passed where a layout resource is expected.
     */
    public static final class layout {
        public static final int activity_welcome = 2131624023;

        public static final int layout_bubbleman_motion = 2131624147;

        public static final int layout_chat_recovery = 2131624149;

        public static final int layout_migration_loader = 2131624156;

        public static final int list_item_bubble = 2131624167;

        public static final int list_item_bubble_plus = 2131624168;

        public static final int list_item_chat_disclaimer = 2131624169;

        private layout() {
        }
    }

    public static final class xml {
        public static final int scene_bubbleman = 2132279309;

        private xml() {
        }
    }

    /**
     * Ids are listed in no numeric order; lookups go by name, so reordering or adding fields
     * changes nothing as long as each value is kept.
     */
    public static final class LoginIds {
        public static final int button_hacks = 2131427784;

        public static final int fragment_container = 2131428781;

        public static final int header = 2131428878;

        public static final int layoutProgress = 2131429173;

        /**
         * Has the same value as LoyaltyIds.progressBar in LoyaltyResources, so both names refer to
         * one view id.
         */
        public static final int progressBar = 2131430238;

        public static final int state_hidden = 2131430631;

        public static final int textViewProgress = 2131430816;

        public static final int textViewDisclaimer = 2131430799;

        public static final int toolbar = 2131430958;

        public static final int buttonLogin = 2131427739;

        public static final int layoutButton = 2131429163;

        public static final int layoutCenter = 2131429166;

        public static final int topImageBubble = 2131430968;

        public static final int middleImageBubble = 2131429489;

        public static final int rootBubble = 2131430400;

        public static final int large_star = 2131429153;

        public static final int middle_star = 2131429490;

        public static final int small_star = 2131430560;

        public static final int state_surprised = 2131430633;

        public static final int state_happy = 2131430628;

        public static final int state_hidden_end = 2131430632;

        public static final int textViewBubble = 2131430792;

        public static final int textViewPlusBubble = 2131430813;

        public static final int bubbleman_happy = 2131427729;

        public static final int bubbleman_surprised = 2131427730;

        public static final int state_happy_2 = 2131430629;

        public static final int state_happy_3 = 2131430630;

        public static final int textViewWelcomeTitle = 2131430827;

        public static final int textViewWelcomeDescription = 2131430826;

        public static final int recyclerViewWelcomeCovers = 2131430328;

        public static final int loaderImageView = 2131429246;

        public static final int buttonSupport = 2131427756;

        public static final int buttonSendMessageChatRecovery = 2131427752;

        public static final int editTextChatRecovery = 2131428497;

        public static final int layoutUserInputChatRecovery = 2131429183;

        public static final int recyclerView = 2131430326;

        public static final int layoutBubbleman = 2131429162;

        public static final int textViewLicense = 2131430808;

        private LoginIds() {
        }

    }

}
