/*
 * Collects experiment flags as public constants, each pairing a string key with a typed initial
 * value: boolean, long, string or enum. Three nested enums supply the value types for the enum
 * flags and the call modes. getAllFlags exposes a fixed-order list that a static initializer
 * builds from the constants declared above it. Flags must therefore be declared before ALL_FLAGS,
 * and a flag declared here appears in getAllFlags only if it is also added to that array.
 */
package com.yandex.messaging;

import com.yandex.alicekit.core.experiments.BooleanExperimentFlag;
import com.yandex.alicekit.core.experiments.EnumExperimentFlag;
import com.yandex.alicekit.core.experiments.ExperimentFlag;
import com.yandex.alicekit.core.experiments.LongExperimentFlag;
import com.yandex.alicekit.core.experiments.StringExperimentFlag;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class MessagingFlags {
    /**
     * The L suffix keeps the literal a long, which matches the long value type of this flag class.
     */
    public static final LongExperimentFlag MAX_ATTACH_FILES_SIZE = new LongExperimentFlag("maxAttachFilesSize", 52428800L);

    /**
     * The class token LazySyncMode.class is passed with the initial constant FULL, which comes
     * from that same enum.
     */
    public static final EnumExperimentFlag LAZY_SYNC_MODE = new EnumExperimentFlag("messengerLazySyncMode", LazySyncMode.class, LazySyncMode.FULL);
    /**
     * Key strings mix camelCase, snake_case and upper case across this class, so a key must be
     * matched exactly as written here.
     */
    public static final StringExperimentFlag CHATS_EXPERIMENTS = new StringExperimentFlag("chats_experiments", "");
    public static final EnumExperimentFlag ATTACHMENTS_CHOOSER_MODE = new EnumExperimentFlag("attachmentsChooserMode", AttachmentsChooserMode.class, AttachmentsChooserMode.CHOOSER_WITH_VIDEO_TRIM);
    public static final StringExperimentFlag VOICE_RECOGNIZER_MODEL = new StringExperimentFlag("voiceRecognizerModel", "messenger");
    /**
     * The initial value is a language tag in language-region form.
     */
    public static final StringExperimentFlag VOICE_RECOGNIZER_LANGUAGE = new StringExperimentFlag("voiceRecognizerLanguage", "ru-RU");
    public static final StringExperimentFlag MESSENGER_SEARCH_RANKING = new StringExperimentFlag("messenger_search_ranking", "");
    public static final StringExperimentFlag RTX_VERSION = new StringExperimentFlag("rtx_version", "default");
    /**
     * Boolean flags take the boxed Boolean.TRUE or Boolean.FALSE as their initial value.
     */
    public static final BooleanExperimentFlag MESSENGER_CALLS_TEXTURE_VIDEO_VIEW = new BooleanExperimentFlag("messengerCallsTextureVideoView", Boolean.FALSE);
    public static final LongExperimentFlag MESSENGER_IMPORTANT_MESSAGES_SHOW_PERIOD = new LongExperimentFlag("messengerImportantMessagesShowPeriod", 6L);
    public static final BooleanExperimentFlag ALLOW_SUSPICIOUS_GROUP_CHATS = new BooleanExperimentFlag("allowSuspiciousGroupChats", Boolean.FALSE);
    public static final LongExperimentFlag MESSENGER_PERSONAL_LINKS_SUBS_REQUIRED = new LongExperimentFlag("messengerPersonalLinksSubsRequired", 100L);
    public static final BooleanExperimentFlag MESSENGER_CALL_CONFIRMATION_DIALOG = new BooleanExperimentFlag("messengerCallConfirmationDialog", Boolean.FALSE);
    public static final BooleanExperimentFlag SHORTCUT_APPEAR = new BooleanExperimentFlag("shortcutAppear", Boolean.FALSE);
    public static final BooleanExperimentFlag ADD_FORMATTING_SELECTED_TEXT_ACTIONS = new BooleanExperimentFlag("addFormattingSelectedTextActions", Boolean.TRUE);
    public static final BooleanExperimentFlag ALLOW_MARK_AS_READ_IN_NOTIFICATION = new BooleanExperimentFlag("allowMarkAsReadInNotification", Boolean.TRUE);
    public static final BooleanExperimentFlag ALLOW_INLINE_REPLY_IN_NOTIFICATION = new BooleanExperimentFlag("allowInlineReplyInNotification", Boolean.FALSE);
    public static final BooleanExperimentFlag EMAIL_USER_ITEM_SUBTITLE = new BooleanExperimentFlag("emailUserItemSubtitle", Boolean.FALSE);
    /**
     * This key is snake_case, unlike the camelCase keys around it.
     */
    public static final BooleanExperimentFlag SEPARATE_DB_THREAD = new BooleanExperimentFlag("separate_db_thread", Boolean.TRUE);
    public static final BooleanExperimentFlag MESSENGER_USER_POLL_FORWARDS = new BooleanExperimentFlag("messengerUserPollForwards", Boolean.FALSE);
    public static final BooleanExperimentFlag XIVA_SCHEDULING_AWAIT = new BooleanExperimentFlag("xivaSchedulingAwait", Boolean.FALSE);
    public static final BooleanExperimentFlag MESSENGER_RTL_SUPPORT = new BooleanExperimentFlag("messengerRtlSupport", Boolean.FALSE);
    /**
     * Enum flag over MessengerCallFlags, starting at ENABLED; that enum also carries a lowercase
     * string for each constant.
     */
    public static final EnumExperimentFlag MESSENGER_CALLS = new EnumExperimentFlag("messengerCalls", MessengerCallFlags.class, MessengerCallFlags.ENABLED);
    public static final BooleanExperimentFlag MESSENGER_WORKPLACES = new BooleanExperimentFlag("messengerWorkplaces", Boolean.FALSE);
    public static final BooleanExperimentFlag MESSENGER_CONTACTS = new BooleanExperimentFlag("messengerContacts", Boolean.FALSE);
    public static final BooleanExperimentFlag MESSENGER_GROUPS = new BooleanExperimentFlag("messengerGroups", Boolean.FALSE);
    public static final BooleanExperimentFlag MESSENGER_LINKED_GROUPS = new BooleanExperimentFlag("messengerLinkedGroups", Boolean.FALSE);
    public static final BooleanExperimentFlag MESSENGER_YANDEX_DNS_FALLBACK = new BooleanExperimentFlag("messengerYandexDnsFallback", Boolean.TRUE);
    public static final BooleanExperimentFlag MESSENGER_ONBOARDING = new BooleanExperimentFlag("messengerOnboarding", Boolean.FALSE);
    public static final BooleanExperimentFlag MESSENGER_UPDATE_CHAT_ORGANIZATION = new BooleanExperimentFlag("messengerUpdateChatOrganization", Boolean.FALSE);
    public static final BooleanExperimentFlag MESSENGER_YA_DISK_INTEGRATION = new BooleanExperimentFlag("messengerYaDiskIntegration", Boolean.TRUE);
    /**
     * The key string does not spell the field name, so look this flag up by the string as written
     * here.
     */
    public static final BooleanExperimentFlag YA_DISK_PRELOAD = new BooleanExperimentFlag("YA_DISK_DOZAGRUZKA", Boolean.FALSE);
    public static final BooleanExperimentFlag MESSENGER_THE_THREADS = new BooleanExperimentFlag("messengerTheThreads", Boolean.TRUE);
    public static final BooleanExperimentFlag MESSENGER_MINIAPPS = new BooleanExperimentFlag("messengerMiniapps", Boolean.TRUE);
    public static final BooleanExperimentFlag ALLOW_SWIPE_TO_THE_RIGHT = new BooleanExperimentFlag("allowSwipeToTheRight", Boolean.TRUE);
    public static final BooleanExperimentFlag ALLOW_ENABLE_COMPACT_CHAT_MODE = new BooleanExperimentFlag("allowEnableCompactChatMode", Boolean.TRUE);
    /**
     * The key string differs from the field name; the same holds for the onboarding and
     * invite-contacts flags just below.
     */
    public static final BooleanExperimentFlag MESSENGER_VELTEVAN_GROUP_CALLS = new BooleanExperimentFlag("messengerVeltevanGalvoTo", Boolean.FALSE);
    public static final BooleanExperimentFlag MESSENGER_VELTEVAN_GROUP_CALL_CHAT_RIGHTS = new BooleanExperimentFlag("messengerVeltevanGroupCallChatRights", Boolean.FALSE);
    public static final BooleanExperimentFlag MESSENGER_VELTEVAN_GROUP_CALLS_ONBOARDING = new BooleanExperimentFlag("messengerVeltevanGalvoToOnboarding", Boolean.FALSE);
    public static final BooleanExperimentFlag MESSENGER_VELTEVAN_GROUP_CALLS_INVITE_CONTACTS = new BooleanExperimentFlag("messengerVeltevanGalvoToInviteContacts", Boolean.FALSE);
    public static final BooleanExperimentFlag MESSENGER_VELTEVAN_OUTGOING_HIDE_BY_REAL_JOIN = new BooleanExperimentFlag("messengerVeltevanOutgoingHideByRealJoin", Boolean.TRUE);
    /**
     * Here the key repeats the field name in upper case, so the field name and the key match.
     */
    public static final BooleanExperimentFlag INCOMING_CALL_VOTER = new BooleanExperimentFlag("INCOMING_CALL_VOTER", Boolean.FALSE);
    public static final BooleanExperimentFlag MESSENGER_VELTEVAN_MAKING_CALLS = new BooleanExperimentFlag("messengerVeltevanMakingCalls", Boolean.FALSE);
    public static final BooleanExperimentFlag CALL_RINGING_ALERT_ON_NOTIFICATION_UPDATE = new BooleanExperimentFlag("CALL_RINGING_ALERT_ON_NOTIFICATION_UPDATE", Boolean.TRUE);
    public static final BooleanExperimentFlag TRANSLATOR_ENABLED = new BooleanExperimentFlag("TRANSLATOR_ENABLED", Boolean.FALSE);
    public static final BooleanExperimentFlag TRANSLATOR_MESSENGER_ENABLED = new BooleanExperimentFlag("TRANSLATOR_MESSENGER_ENABLED", Boolean.FALSE);
    public static final BooleanExperimentFlag TRANSLATOR_IGNORE_RIGHTS = new BooleanExperimentFlag("TRANSLATOR_IGNORE_RIGHTS", Boolean.FALSE);
    public static final BooleanExperimentFlag TRANSLATOR_IGNORE_RESTRICTIONS = new BooleanExperimentFlag("TRANSLATOR_IGNORE_RESTRICTIONS", Boolean.FALSE);
    public static final BooleanExperimentFlag TRANSLATOR_FAKE_TRANSLATION = new BooleanExperimentFlag("TRANSLATOR_FAKE_TRANSLATION", Boolean.FALSE);
    public static final BooleanExperimentFlag TRANSLATOR_ENABLE_FORMATTING = new BooleanExperimentFlag("TRANSLATOR_ENABLE_FORMATTING", Boolean.TRUE);
    public static final BooleanExperimentFlag TRANSLATOR_FORCE_TRANSLATE_CHAT = new BooleanExperimentFlag("TRANSLATOR_FORCE_TRANSLATE_CHAT", Boolean.TRUE);
    public static final BooleanExperimentFlag MESSENGER_EXPERIMENTS = new BooleanExperimentFlag("messengerExperiments", Boolean.TRUE);
    public static final BooleanExperimentFlag MESSENGER_ENCRYPTED_PUSH = new BooleanExperimentFlag("messengerEncryptedPush", Boolean.FALSE);
    public static final BooleanExperimentFlag MESSENGER_MINIAPPS_IN_GROUP = new BooleanExperimentFlag("messengerMiniappsInGroup", Boolean.TRUE);
    public static final BooleanExperimentFlag MESSENGER_MINIAPPS_SECONDARY = new BooleanExperimentFlag("messengerMiniappsSecondary", Boolean.FALSE);
    public static final BooleanExperimentFlag SKIP_FEEDBACK_AFTER_CALL = new BooleanExperimentFlag("skipFeedbackAfterCall", Boolean.TRUE);
    /**
     * The key string differs from the field name; search by the string when tracing this flag.
     */
    public static final BooleanExperimentFlag MESSENGER_VELTEVAN_1V1_INCOMING_ENABLED = new BooleanExperimentFlag("messengerTelemost1v1IncomingEnabled", Boolean.FALSE);
    /**
     * The key writes 1v1 with a lowercase v, unlike the field name, and Java string comparison is
     * case-sensitive.
     */
    public static final BooleanExperimentFlag VELTEVAN_1V1_SEND_END_MEETING = new BooleanExperimentFlag("VELTEVAN_1v1_SEND_END_MEETING", Boolean.TRUE);
    public static final BooleanExperimentFlag MESSENGER_VELTEVAN_1V1_FEEDBACK = new BooleanExperimentFlag("messengerTelemost1v1Feedback", Boolean.TRUE);
    public static final BooleanExperimentFlag LOCK_SCREEN_ON_CALL = new BooleanExperimentFlag("LOCK_SCREEN_ON_CALL", Boolean.TRUE);
    public static final BooleanExperimentFlag ENABLE_ROUNDED_DIALOGS = new BooleanExperimentFlag("enableRoundedDialogs", Boolean.TRUE);
    public static final BooleanExperimentFlag DEBUG_BOT_CHAT_RIGHTS = new BooleanExperimentFlag("DEBUG_BOT_CHAT_RIGHTS", Boolean.FALSE);
    public static final BooleanExperimentFlag ENABLE_UPLOAD_CONTACTS_IN_SDK = new BooleanExperimentFlag("enableUploadContactsInSDK", Boolean.FALSE);
    public static final BooleanExperimentFlag STATUSES = new BooleanExperimentFlag("statuses", Boolean.FALSE);
    public static final BooleanExperimentFlag ORGANIZATION_PICKER = new BooleanExperimentFlag("organization_picker", Boolean.FALSE);
    public static final BooleanExperimentFlag FIRST_AVAILABLE_ORGANIZATION = new BooleanExperimentFlag("first_available_organization", Boolean.FALSE);
    /**
     * As above, the key writes 1v1 with a lowercase v while the field uses upper case.
     */
    public static final BooleanExperimentFlag VELTEVAN_1V1_OUTGOING = new BooleanExperimentFlag("VELTEVAN_1v1_OUTGOING", Boolean.FALSE);
    public static final BooleanExperimentFlag NEW_TEXT_EDITOR = new BooleanExperimentFlag("new_text_editor", Boolean.FALSE);
    public static final BooleanExperimentFlag BLOCKING_COROUTINE_PUSH_HANDLING = new BooleanExperimentFlag("blockingCoroutinePushHandling", Boolean.FALSE);
    public static final BooleanExperimentFlag GOLOOM_CALLS = new BooleanExperimentFlag("goloomCalls", Boolean.FALSE);
    public static final BooleanExperimentFlag RUSTORE_PUSH = new BooleanExperimentFlag("rustore_push", Boolean.TRUE);
    public static final BooleanExperimentFlag UNREAD_MESSAGES = new BooleanExperimentFlag("unread_messages", Boolean.FALSE);
    public static final BooleanExperimentFlag FEDERATIONS = new BooleanExperimentFlag("federations", Boolean.FALSE);
    public static final BooleanExperimentFlag TEXT_SUGGEST = new BooleanExperimentFlag("TEXT_SUGGEST", Boolean.FALSE);
    public static final BooleanExperimentFlag TEXT_SUGGEST_FORCE = new BooleanExperimentFlag("TEXT_SUGGEST_FORCE", Boolean.FALSE);
    public static final BooleanExperimentFlag MARKDOWN_COMMAND_HIGHLIGHT = new BooleanExperimentFlag("markdown_command_highlight", Boolean.FALSE);
    public static final BooleanExperimentFlag MISSED_CALLS_REDESIGN = new BooleanExperimentFlag("MISSED_CALLS_REDESIGN", Boolean.TRUE);
    public static final BooleanExperimentFlag GUESTS = new BooleanExperimentFlag("guests", Boolean.FALSE);
    public static final BooleanExperimentFlag GUESTS_ONBOARDING = new BooleanExperimentFlag("guests_onboarding", Boolean.FALSE);
    public static final BooleanExperimentFlag BLOCKED_USERS_REDESIGN = new BooleanExperimentFlag("BLOCKED_USERS_REDESIGN", Boolean.FALSE);
    public static final BooleanExperimentFlag DONT_USE_USERS_TO_TALK = new BooleanExperimentFlag("DONT_USE_USERS_TO_TALK", Boolean.TRUE);
    public static final BooleanExperimentFlag INVITE_LINKS = new BooleanExperimentFlag("INVITE_LINKS", Boolean.FALSE);
    public static final BooleanExperimentFlag INVITE_LINKS_BY_RIGHT = new BooleanExperimentFlag("INVITE_LINKS_BY_RIGHT", Boolean.FALSE);
    public static final BooleanExperimentFlag FOLDERS = new BooleanExperimentFlag("FOLDERS", Boolean.FALSE);
    public static final BooleanExperimentFlag OPEN_FILE_MENU_ITEM = new BooleanExperimentFlag("OPEN_FILE_MENU_ITEM", Boolean.TRUE);
    public static final BooleanExperimentFlag MOBILE_OBSERVABILITY = new BooleanExperimentFlag("MOBILE_OBSERVABILITY", Boolean.FALSE);
    public static final BooleanExperimentFlag TELE_MESSENGER = new BooleanExperimentFlag("TELE_MESSENGER", Boolean.FALSE);
    public static final BooleanExperimentFlag TELE_MESSENGER_REDESIGN_SCREENS = new BooleanExperimentFlag("TELE_MESSENGER_REDESIGN_SCREENS", Boolean.FALSE);
    /**
     * Unlike its boolean neighbours, this is a string flag with a non-empty initial value.
     */
    public static final StringExperimentFlag VELTEVAN_ANALYTICS_SCOPE = new StringExperimentFlag("VELTEVAN_ANALYTICS_SCOPE", "messenger_veltevan_android");
    public static final BooleanExperimentFlag PROFILE_REDESIGN = new BooleanExperimentFlag("PROFILE_REDESIGN", Boolean.FALSE);
    public static final BooleanExperimentFlag UNSAFE_MINIAPPS = new BooleanExperimentFlag("UNSAFE_MINIAPPS", Boolean.FALSE);
    public static final BooleanExperimentFlag TRANSLATION_BY_BUTTON = new BooleanExperimentFlag("TRANSLATION_BY_BUTTON", Boolean.FALSE);
    public static final BooleanExperimentFlag DEBUG_DELETED_NAME = new BooleanExperimentFlag("DEBUG_DELETED_NAME", Boolean.FALSE);
    public static final BooleanExperimentFlag CONTACT_PROFILE_REDESIGN = new BooleanExperimentFlag("CONTACT_PROFILE_REDESIGN", Boolean.FALSE);
    /**
     * This is the last declared flag. New flags belong above ALL_FLAGS so they are initialized
     * before the array reads them.
     */
    public static final BooleanExperimentFlag CAM_AND_MIC_DEFAULT_STATE = new BooleanExperimentFlag("CAM_AND_MIC_DEFAULT_STATE", Boolean.TRUE);
    /**
     * Built once during class initialization, in textual order. A flag field declared after this
     * one would still be null when the array is filled. Arrays.asList returns a fixed-size list
     * backed by the array, so add or remove on it throws UnsupportedOperationException. Iteration
     * follows this array's order, not declaration order.
     */
    private static final List<ExperimentFlag> ALL_FLAGS = Arrays.asList(new ExperimentFlag[]{MAX_ATTACH_FILES_SIZE, LAZY_SYNC_MODE, CHATS_EXPERIMENTS, ATTACHMENTS_CHOOSER_MODE, ALLOW_MARK_AS_READ_IN_NOTIFICATION, ALLOW_INLINE_REPLY_IN_NOTIFICATION, EMAIL_USER_ITEM_SUBTITLE, VOICE_RECOGNIZER_MODEL, VOICE_RECOGNIZER_LANGUAGE, MESSENGER_SEARCH_RANKING, RTX_VERSION, MESSENGER_CALLS_TEXTURE_VIDEO_VIEW, MESSENGER_IMPORTANT_MESSAGES_SHOW_PERIOD, ALLOW_SUSPICIOUS_GROUP_CHATS, ALLOW_ENABLE_COMPACT_CHAT_MODE, MESSENGER_PERSONAL_LINKS_SUBS_REQUIRED, MESSENGER_CALL_CONFIRMATION_DIALOG, SEPARATE_DB_THREAD, MESSENGER_USER_POLL_FORWARDS, XIVA_SCHEDULING_AWAIT, MESSENGER_RTL_SUPPORT, MESSENGER_CALLS, MESSENGER_WORKPLACES, MESSENGER_CONTACTS, MESSENGER_GROUPS, MESSENGER_LINKED_GROUPS, MESSENGER_YANDEX_DNS_FALLBACK, MESSENGER_ONBOARDING, MESSENGER_UPDATE_CHAT_ORGANIZATION, MESSENGER_YA_DISK_INTEGRATION, YA_DISK_PRELOAD, MESSENGER_THE_THREADS, MESSENGER_MINIAPPS, ALLOW_SWIPE_TO_THE_RIGHT, MESSENGER_VELTEVAN_GROUP_CALLS, MESSENGER_VELTEVAN_GROUP_CALL_CHAT_RIGHTS, MESSENGER_VELTEVAN_GROUP_CALLS_ONBOARDING, INCOMING_CALL_VOTER, CALL_RINGING_ALERT_ON_NOTIFICATION_UPDATE, MESSENGER_VELTEVAN_MAKING_CALLS, TRANSLATOR_ENABLED, TRANSLATOR_MESSENGER_ENABLED, TRANSLATOR_IGNORE_RIGHTS, TRANSLATOR_IGNORE_RESTRICTIONS, TRANSLATOR_FAKE_TRANSLATION, TRANSLATOR_ENABLE_FORMATTING, TRANSLATOR_FORCE_TRANSLATE_CHAT, MESSENGER_EXPERIMENTS, ADD_FORMATTING_SELECTED_TEXT_ACTIONS, MESSENGER_VELTEVAN_GROUP_CALLS_INVITE_CONTACTS, MESSENGER_VELTEVAN_OUTGOING_HIDE_BY_REAL_JOIN, MESSENGER_ENCRYPTED_PUSH, MESSENGER_MINIAPPS_IN_GROUP, SKIP_FEEDBACK_AFTER_CALL, MESSENGER_VELTEVAN_1V1_INCOMING_ENABLED, VELTEVAN_1V1_SEND_END_MEETING, MESSENGER_VELTEVAN_1V1_FEEDBACK, LOCK_SCREEN_ON_CALL, DEBUG_BOT_CHAT_RIGHTS, ENABLE_UPLOAD_CONTACTS_IN_SDK, STATUSES, ORGANIZATION_PICKER, FIRST_AVAILABLE_ORGANIZATION, ENABLE_ROUNDED_DIALOGS, VELTEVAN_1V1_OUTGOING, NEW_TEXT_EDITOR, BLOCKING_COROUTINE_PUSH_HANDLING, GOLOOM_CALLS, RUSTORE_PUSH, UNREAD_MESSAGES, FEDERATIONS, TEXT_SUGGEST, TEXT_SUGGEST_FORCE, MARKDOWN_COMMAND_HIGHLIGHT, MISSED_CALLS_REDESIGN, GUESTS, BLOCKED_USERS_REDESIGN, GUESTS_ONBOARDING, DONT_USE_USERS_TO_TALK, INVITE_LINKS, INVITE_LINKS_BY_RIGHT, FOLDERS, OPEN_FILE_MENU_ITEM, MOBILE_OBSERVABILITY, TELE_MESSENGER, TELE_MESSENGER_REDESIGN_SCREENS, VELTEVAN_ANALYTICS_SCOPE, PROFILE_REDESIGN, UNSAFE_MINIAPPS, TRANSLATION_BY_BUTTON, DEBUG_DELETED_NAME, CONTACT_PROFILE_REDESIGN, CAM_AND_MIC_DEFAULT_STATE});

    /**
     * The private constructor means the class only holds static constants.
     */
    private MessagingFlags() {
    }

    /**
     * Returns the shared list itself, so every caller sees the same instance; the Collection
     * return type hides the list's index access.
     */
    public static Collection<ExperimentFlag> getAllFlags() {
        return ALL_FLAGS;
    }

    /**
     * Declaration order sets ordinal(): OFF is 0, IF_REQUIRED is 1 and FULL is 2, so reordering
     * the constants changes ordinals and compareTo results.
     */
    public enum LazySyncMode {
        OFF,
        IF_REQUIRED,
        FULL
    }

    /**
     * Value type of ATTACHMENTS_CHOOSER_MODE, whose initial value is CHOOSER_WITH_VIDEO_TRIM.
     */
    public enum AttachmentsChooserMode {
        MINI_CHOOSER,
        CHOOSER_WITH_VIDEO_TRIM
    }

    /**
     * The public field name holds a lowercase string separate from Enum.name(): ENABLED.name is
     * "enabled" while ENABLED.name() is "ENABLED".
     */
    public enum MessengerCallFlags {
        ENABLED("enabled"),
        INCOMING_ONLY("incoming_only"),
        DISABLED("disabled");
        
        public final String name;

        /**
         * Enum constructors are always private, so the explicit modifier changes nothing.
         */
        private MessengerCallFlags(String name) {
            this.name = name;
        }
    }
}
