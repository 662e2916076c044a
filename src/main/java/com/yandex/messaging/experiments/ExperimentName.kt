/*
 * Maps each listed feature toggle to a fixed string key and a converter class, both given once per
 * constant and kept for the app's lifetime. Code that holds an ExperimentName can read uaasId as
 * the key. Code in this module can also read toggleClass, the ArgumentConverter subtype tied to
 * that key. No two constants share a uaasId or a converter class. The last four entries, the three
 * test keys and TelemessengerFull, sit apart from the rest.
 */
package com.yandex.messaging.experiments

import app.chatlist.ArgumentConverter
import app.config.parsing.AiBotActionsAltExperiment
import app.config.parsing.AiBotActionsExperiment
import app.config.parsing.BotCommandHighlightExperiment
import app.config.parsing.ChatOrganizationsInfoExperiment
import app.config.parsing.DeletedUsersExperiment
import app.config.parsing.EmailUserSubtitleExperiment
import app.config.parsing.EphemeralMessagesExperiment
import app.config.parsing.FederationsExperiment
import app.config.parsing.GoloomSupportExperiment
import app.config.parsing.GuestsPartTwoExperiment
import app.config.parsing.InlineMessageExperiment
import app.config.parsing.InviteLinkByRightExperiment
import app.config.parsing.MaxParticipantsCountCallExperiment
import app.config.parsing.MdsYandexSsoExperiment
import app.config.parsing.MigrationOnboardingExperiment
import app.config.parsing.OnlineLoggingExperiment
import app.config.parsing.OrganizationPickerExperiment
import app.config.parsing.PreventGuestsAdminsExperiment
import app.config.parsing.SendingMessagesSettingsExperiment
import app.config.parsing.SquareAvatarsExperiment
import app.config.parsing.StatusesBackendIconsExperiment
import app.config.parsing.StringValueConverter
import app.config.parsing.TelemessengerFullExperiment
import app.config.parsing.VeltevanStatusesExperiment
import app.config.parsing.TestChatListExperiment
import app.config.parsing.TestTimelineExperiment

enum class ExperimentName(
    val uaasId: String,
    internal val toggleClass: Class<out ArgumentConverter>,
) {
    OnlineLogging("tech_logging_online_events", OnlineLoggingExperiment::class.java),
    MDSYandexSSO("android_mds_yandex_sso", MdsYandexSsoExperiment::class.java),
    GoloomSupport("android_goloom_support", GoloomSupportExperiment::class.java),
    Federations("android_federations", FederationsExperiment::class.java),
    BotCommandHighlight("android_bot_command_highlight", BotCommandHighlightExperiment::class.java),
    ChatOrganizationsInfo("chat_organizations_info", ChatOrganizationsInfoExperiment::class.java),
    GuestsPartTwo("android_guests_part_2", GuestsPartTwoExperiment::class.java),
    MigrationOnboarding("android_migration_onboarding", MigrationOnboardingExperiment::class.java),
    EphemeralMessages("android_ephemeral_messages", EphemeralMessagesExperiment::class.java),
    SendingMessagesSettings("sending_messages_settings_android", SendingMessagesSettingsExperiment::class.java),
    OrganizationPicker("android_organization_picker", OrganizationPickerExperiment::class.java),
    PreventGuestsAdmins("prevent_guests_admins", PreventGuestsAdminsExperiment::class.java),
    VeltevanStatuses("android_veltevan_auto_status", VeltevanStatusesExperiment::class.java),
    AiBotActions("android_show_ai_bot_actions", AiBotActionsExperiment::class.java),
    /**
     * Suggests uses AiBotActionsAltExperiment, a different class from the one AiBotActions uses on
     * the line above.
     */
    Suggests("android_show_suggests", AiBotActionsAltExperiment::class.java),
    InviteLinkByRight("android_invite_links_by_right", InviteLinkByRightExperiment::class.java),
    InlineMessage("android_inline_reply_in_notification", InlineMessageExperiment::class.java),
    EmailUserSubtitle("android_email_user_subtitle", EmailUserSubtitleExperiment::class.java),
    DeletedUsers("android_deleted_users", DeletedUsersExperiment::class.java),
    MaxParticipantsCountCall("android_max_participants_count", MaxParticipantsCountCallExperiment::class.java),
    SquareAvatars("android_square_avatars", SquareAvatarsExperiment::class.java),
    StatusesBackendIcons("android_statuses_backend_icons", StatusesBackendIconsExperiment::class.java),

    /**
     * TestExperiment is the only entry whose converter is the generic StringValueConverter rather
     * than a class of its own.
     */
    TestExperiment("test_experiment", StringValueConverter::class.java),
    TestChatList("test_chatlist_exp", TestChatListExperiment::class.java),
    TestTimeline("test_timeline_exp", TestTimelineExperiment::class.java),
    /**
     * New constants go at the end so existing ordinals and the order of values() stay the same.
     */
    TelemessengerFull("android_telemessenger_full_v2", TelemessengerFullExperiment::class.java)
}
