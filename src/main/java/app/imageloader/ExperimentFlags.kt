/*
 * Reads feature switches from an ExperimentConfig, mostly as one-line extensions that pass a
 * MessagingFlags key to getBooleanValue, or to getStringValue for the search ranking. Some checks
 * combine keys: a dependent feature also needs its parent flag, and a few invert a key, so their
 * names say "Disabled", "Disallowed" or "Hidden". The ExperimentFlags object and two top-level
 * functions give the same checks as static calls that take the config as an argument, often under
 * several names for one key. Nothing is stored here; each check calls the config getter when it is
 * invoked.
 */
package app.imageloader

import com.yandex.messaging.MessagingFlags
import experiments.ExperimentConfig

fun ExperimentConfig.isMiniappsEnabled() = getBooleanValue(MessagingFlags.MESSENGER_MINIAPPS)

/**
 * The base miniapps flag is checked first, so with MESSENGER_MINIAPPS off this is false and the
 * group key is not read, even when it is set.
 */
fun ExperimentConfig.isMiniappsInGroupEnabled() = isMiniappsEnabled() && getBooleanValue(MessagingFlags.MESSENGER_MINIAPPS_IN_GROUP)

fun ExperimentConfig.isMissedCallsRedesignEnabled() = getBooleanValue(MessagingFlags.MISSED_CALLS_REDESIGN)

fun ExperimentConfig.isNewTextEditorEnabled() = getBooleanValue(MessagingFlags.NEW_TEXT_EDITOR)

fun ExperimentConfig.isOpenFileMenuItemEnabled() = getBooleanValue(MessagingFlags.OPEN_FILE_MENU_ITEM)

fun ExperimentConfig.isOrganizationPickerEnabled() = getBooleanValue(MessagingFlags.ORGANIZATION_PICKER)

fun ExperimentConfig.isProfileRedesignEnabled() = getBooleanValue(MessagingFlags.PROFILE_REDESIGN)

fun ExperimentConfig.isRoundedDialogsEnabled() = getBooleanValue(MessagingFlags.ENABLE_ROUNDED_DIALOGS)

/**
 * Returns the raw string from the config; no parsing or default is applied here.
 */
fun ExperimentConfig.searchRanking(): String = getStringValue(MessagingFlags.MESSENGER_SEARCH_RANKING)

fun ExperimentConfig.isSeparateDbThreadEnabled() = getBooleanValue(MessagingFlags.SEPARATE_DB_THREAD)

fun ExperimentConfig.isStatusesEnabled() = getBooleanValue(MessagingFlags.STATUSES)

/**
 * Inverted: true when ALLOW_SUSPICIOUS_GROUP_CHATS is false.
 */
fun ExperimentConfig.isSuspiciousGroupChatsDisallowed() = getBooleanValue(MessagingFlags.ALLOW_SUSPICIOUS_GROUP_CHATS).not()

fun ExperimentConfig.isTeleMessengerEnabled() = getBooleanValue(MessagingFlags.TELE_MESSENGER)

fun ExperimentConfig.isVeltevanIncoming1v1Enabled() = getBooleanValue(MessagingFlags.MESSENGER_VELTEVAN_1V1_INCOMING_ENABLED)

fun ExperimentConfig.isVeltevanOutgoing1v1Enabled() = getBooleanValue(MessagingFlags.VELTEVAN_1V1_OUTGOING)

fun ExperimentConfig.isVeltevanGalvoToEnabled() = getBooleanValue(MessagingFlags.MESSENGER_VELTEVAN_GROUP_CALLS)

fun ExperimentConfig.isTextSuggestEnabled() = getBooleanValue(MessagingFlags.TEXT_SUGGEST)

fun ExperimentConfig.isTextSuggestForced() = getBooleanValue(MessagingFlags.TEXT_SUGGEST_FORCE)

/**
 * True only when at least one translator key and TRANSLATION_BY_BUTTON are both on. With both
 * translator keys off, the button key is not read.
 */
fun ExperimentConfig.isTranslationByButtonEnabled() = isAnyTranslatorEnabled && getBooleanValue(MessagingFlags.TRANSLATION_BY_BUTTON)

fun ExperimentConfig.isTranslatorFormattingEnabled() = getBooleanValue(MessagingFlags.TRANSLATOR_ENABLE_FORMATTING)

/**
 * Either translator key is enough, and the messenger key is read first. Top-level extensions
 * resolve regardless of where they sit in the file, so declaring this after its callers is valid.
 */
val ExperimentConfig.isAnyTranslatorEnabled: Boolean
    get() = isTranslatorMessengerEnabled || isTranslatorEnabled

fun ExperimentConfig.isFakeTranslationEnabled() = getBooleanValue(MessagingFlags.TRANSLATOR_FAKE_TRANSLATION)

/**
 * Button mode and forced translation exclude each other: if button mode is on, this is false
 * whatever the force key holds. Button mode already requires a translator, so with both translator
 * keys off this reduces to TRANSLATOR_FORCE_TRANSLATE_CHAT alone.
 */
fun ExperimentConfig.isForceTranslateChatEnabled() = isTranslationByButtonEnabled().not() && getBooleanValue(MessagingFlags.TRANSLATOR_FORCE_TRANSLATE_CHAT)

fun ExperimentConfig.isTranslatorRestrictionsIgnored() = getBooleanValue(MessagingFlags.TRANSLATOR_IGNORE_RESTRICTIONS)

fun ExperimentConfig.isTranslatorRightsIgnored() = getBooleanValue(MessagingFlags.TRANSLATOR_IGNORE_RIGHTS)

/**
 * Has no declared type; Boolean is inferred from getBooleanValue. It is one of the two keys
 * combined by isAnyTranslatorEnabled.
 */
val ExperimentConfig.isTranslatorEnabled
    get() = getBooleanValue(MessagingFlags.TRANSLATOR_ENABLED)

fun ExperimentConfig.isEmailUserItemSubtitleEnabled() = getBooleanValue(MessagingFlags.EMAIL_USER_ITEM_SUBTITLE)

val ExperimentConfig.isTranslatorMessengerEnabled
    get() = getBooleanValue(MessagingFlags.TRANSLATOR_MESSENGER_ENABLED)

fun ExperimentConfig.isCompactChatModeAllowed() =
    getBooleanValue(MessagingFlags.ALLOW_ENABLE_COMPACT_CHAT_MODE)

val ExperimentConfig.isUnreadMessagesEnabled: Boolean
    get() = getBooleanValue(MessagingFlags.UNREAD_MESSAGES)

fun ExperimentConfig.isInlineReplyInNotificationAllowed() = getBooleanValue(MessagingFlags.ALLOW_INLINE_REPLY_IN_NOTIFICATION)

/**
 * Follows the same pattern as the in-group check: false whenever the base miniapps flag is off.
 */
fun ExperimentConfig.isMiniappsSecondaryEnabled() = isMiniappsEnabled() && getBooleanValue(MessagingFlags.MESSENGER_MINIAPPS_SECONDARY)

fun ExperimentConfig.isMarkAsReadInNotificationAllowed() =
    getBooleanValue(MessagingFlags.ALLOW_MARK_AS_READ_IN_NOTIFICATION)

/**
 * Needs both the chat-organization update key and the workplaces key. The update key is read
 * first.
 */
fun ExperimentConfig.isChatOrganizationUpdateEnabled() =
    getBooleanValue(MessagingFlags.MESSENGER_UPDATE_CHAT_ORGANIZATION) && isWorkplacesEnabled()

fun ExperimentConfig.isBlockedUsersRedesignEnabled() =
    getBooleanValue(MessagingFlags.BLOCKED_USERS_REDESIGN)

fun ExperimentConfig.isBlockingCoroutinePushHandlingEnabled() =
    getBooleanValue(MessagingFlags.BLOCKING_COROUTINE_PUSH_HANDLING)

fun ExperimentConfig.isMarkdownCommandHighlightEnabled() =
    getBooleanValue(MessagingFlags.MARKDOWN_COMMAND_HIGHLIGHT)

fun ExperimentConfig.isUserPollForwardsEnabled() =
    getBooleanValue(MessagingFlags.MESSENGER_USER_POLL_FORWARDS)

fun ExperimentConfig.isCallConfirmationDialogEnabled() =
    getBooleanValue(MessagingFlags.MESSENGER_CALL_CONFIRMATION_DIALOG)

/**
 * Many entries of ExperimentFlags delegate here, so changing this check changes all of them.
 */
fun ExperimentConfig.isWorkplacesEnabled() =
    getBooleanValue(MessagingFlags.MESSENGER_WORKPLACES)

fun ExperimentConfig.isCamAndMicDefaultStateEnabled() =
    getBooleanValue(MessagingFlags.CAM_AND_MIC_DEFAULT_STATE)

fun ExperimentConfig.isYaDiskPreloadEnabled() =
    getBooleanValue(MessagingFlags.YA_DISK_PRELOAD)

fun ExperimentConfig.isDebugBotChatRightsEnabled() =
    getBooleanValue(MessagingFlags.DEBUG_BOT_CHAT_RIGHTS)

fun ExperimentConfig.isYaDiskIntegrationEnabled() =
    getBooleanValue(MessagingFlags.MESSENGER_YA_DISK_INTEGRATION)

/**
 * Making calls is gated on group calls as well; with MESSENGER_VELTEVAN_GROUP_CALLS off this is
 * false.
 */
fun ExperimentConfig.isVeltevanMakingCallsEnabled() =
    isVeltevanGalvoToEnabled() && getBooleanValue(MessagingFlags.MESSENGER_VELTEVAN_MAKING_CALLS)

/**
 * Inverted: true when MESSENGER_RTL_SUPPORT is false.
 */
fun ExperimentConfig.isRtlSupportDisabled() =
    getBooleanValue(MessagingFlags.MESSENGER_RTL_SUPPORT).not()

fun ExperimentConfig.isContactProfileRedesignEnabled() =
    getBooleanValue(MessagingFlags.CONTACT_PROFILE_REDESIGN)

fun ExperimentConfig.isContactsEnabled() =
    getBooleanValue(MessagingFlags.MESSENGER_CONTACTS)

fun ExperimentConfig.isDebugDeletedNameEnabled() =
    getBooleanValue(MessagingFlags.DEBUG_DELETED_NAME)

/**
 * Always the negation of isUploadContactsInSdkEnabled, which reads the single key
 * ENABLE_UPLOAD_CONTACTS_IN_SDK.
 */
fun ExperimentConfig.isUploadContactsInSdkDisabled() =
    isUploadContactsInSdkEnabled().not()

fun ExperimentConfig.isDontUseUsersToTalkEnabled() =
    getBooleanValue(MessagingFlags.DONT_USE_USERS_TO_TALK)

fun ExperimentConfig.isUploadContactsInSdkEnabled() =
    getBooleanValue(MessagingFlags.ENABLE_UPLOAD_CONTACTS_IN_SDK)

fun ExperimentConfig.isExperimentsEnabled() =
    getBooleanValue(MessagingFlags.MESSENGER_EXPERIMENTS)

fun ExperimentConfig.isFederationsEnabled() =
    getBooleanValue(MessagingFlags.FEDERATIONS)

fun ExperimentConfig.isFoldersEnabled() =
    getBooleanValue(MessagingFlags.FOLDERS)

/**
 * Reads MESSENGER_WORKPLACES directly, the same key as isWorkplacesEnabled, and needs
 * MESSENGER_GROUPS as well.
 */
fun ExperimentConfig.isWorkplaceGroupsEnabled() =
    getBooleanValue(MessagingFlags.MESSENGER_WORKPLACES) && getBooleanValue(MessagingFlags.MESSENGER_GROUPS)

fun ExperimentConfig.isGuestsEnabled() =
    getBooleanValue(MessagingFlags.GUESTS)

fun ExperimentConfig.isGuestsOnboardingEnabled() =
    getBooleanValue(MessagingFlags.GUESTS_ONBOARDING)

fun ExperimentConfig.isInviteLinksByRightEnabled() =
    getBooleanValue(MessagingFlags.INVITE_LINKS_BY_RIGHT)

fun ExperimentConfig.isInviteLinksEnabled() =
    getBooleanValue(MessagingFlags.INVITE_LINKS)

fun ExperimentConfig.isLinkedGroupsEnabled() =
    getBooleanValue(MessagingFlags.MESSENGER_LINKED_GROUPS)

/**
 * Group-call chat rights are gated on the group-calls key, like the making-calls check above.
 */
fun ExperimentConfig.isVeltevanGroupCallChatRightsEnabled() =
    isVeltevanGalvoToEnabled() && getBooleanValue(MessagingFlags.MESSENGER_VELTEVAN_GROUP_CALL_CHAT_RIGHTS)

/**
 * Translation is offered by a button or forced for the chat.
 */
val ExperimentConfig.isFlagTOrS: Boolean
    get() = isTranslationByButtonEnabled() || isForceTranslateChatEnabled()

/**
 * A translator is on and translation is not left to the button.
 */
val ExperimentConfig.isFlagYAndNotS: Boolean
    get() = isAnyTranslatorEnabled && !isTranslationByButtonEnabled()

/**
 * Plain functions that take the config as an argument, for callers that do not use the extension
 * syntax.
 */
fun isChatFoldersEnabled(config: ExperimentConfig) = config.isFoldersEnabled()

/**
 * Inverted: statuses are hidden when the STATUSES key is off.
 */
fun isStatusHidden(config: ExperimentConfig) = !config.isStatusesEnabled()

/**
 * The flag checks above under the names their Java-style callers use
 * (`ExperimentFlags.isFoldersEnabled(config)`).
 */
object ExperimentFlags {
    // This and the other organization-named checks that call isWorkplacesEnabled all return the
    // same value.
    @JvmStatic fun isWorkplacesEnabled(config: ExperimentConfig) = config.isWorkplacesEnabled()
    // Returns exactly what isWorkplacesEnabled returns.
    @JvmStatic fun isFlagXLower(config: ExperimentConfig) = config.isWorkplacesEnabled()
    @JvmStatic fun isOrganizationsEnabled(config: ExperimentConfig) = config.isWorkplacesEnabled()
    // Reads DISCOVERY_DISABLED without the MessagingFlags qualifier and returns it as is, so true
    // means discovery is off.
    @JvmStatic fun isDiscoveryDisabled(config: ExperimentConfig) = config.getBooleanValue(DISCOVERY_DISABLED)
    @JvmStatic fun isOrganizationRightsCheckEnabled(config: ExperimentConfig) = config.isWorkplacesEnabled()
    @JvmStatic fun isOrganizationsFilterEnabled(config: ExperimentConfig) = config.isWorkplacesEnabled()
    // Goes through isChatOrganizationUpdateEnabled, so it is true only when both the update key
    // and workplaces are on.
    @JvmStatic fun isChatOrganizationsEnabled(config: ExperimentConfig) = config.isChatOrganizationUpdateEnabled()
    // Needs both MESSENGER_WORKPLACES and MESSENGER_GROUPS.
    @JvmStatic fun isDepartmentChatsEnabled(config: ExperimentConfig) = config.isWorkplaceGroupsEnabled()
    // This check, isFoldersEnabled and folders2 all return the FOLDERS key.
    @JvmStatic fun isFlagD0Lower(config: ExperimentConfig) = config.isFoldersEnabled()
    @JvmStatic fun isFoldersEnabled(config: ExperimentConfig) = config.isFoldersEnabled()
    @JvmStatic fun folders2(config: ExperimentConfig) = config.isFoldersEnabled()
    // Both folderLabels and isUnreadHighlightEnabled return the UNREAD_MESSAGES key.
    @JvmStatic fun folderLabels(config: ExperimentConfig) = config.isUnreadMessagesEnabled
    @JvmStatic fun isUnreadHighlightEnabled(config: ExperimentConfig) = config.isUnreadMessagesEnabled
    // Both this check and isGuestInfoEnabled return the GUESTS key.
    @JvmStatic fun isFlagX0(config: ExperimentConfig) = config.isGuestsEnabled()
    @JvmStatic fun isGuestInfoEnabled(config: ExperimentConfig) = config.isGuestsEnabled()
    // False whenever translation by button is on, even if the force key is set.
    @JvmStatic fun isFlagS2(config: ExperimentConfig) = config.isForceTranslateChatEnabled()
    // Needs a translator key as well as TRANSLATION_BY_BUTTON.
    @JvmStatic fun isFlagT(config: ExperimentConfig) = config.isTranslationByButtonEnabled()
    @JvmStatic fun isFlagV(config: ExperimentConfig) = config.isTranslatorRestrictionsIgnored()
    @JvmStatic fun isFlagY(config: ExperimentConfig) = config.isTranslatorRightsIgnored()
    // Unlike isFlagY, this does not read TRANSLATOR_IGNORE_RIGHTS. It returns the extension
    // property: a translator is on and button mode is off.
    @JvmStatic fun isFlagYAndNotS(config: ExperimentConfig) = config.isFlagYAndNotS
    @JvmStatic fun forcesDeletedUserNames(config: ExperimentConfig) = config.isDebugDeletedNameEnabled()
    @JvmStatic fun isMiniAppEnabled(config: ExperimentConfig) = config.isMiniappsEnabled()
    // Needs both the base miniapps key and the in-group key.
    @JvmStatic fun isChatMiniappEnabled(config: ExperimentConfig) = config.isMiniappsInGroupEnabled()
    // Inverted: safe mode is on unless UNSAFE_MINIAPPS is set. The base miniapps key is not
    // consulted.
    @JvmStatic fun isMiniAppSafeModeEnabled(config: ExperimentConfig) =
        !config.getBooleanValue(MessagingFlags.UNSAFE_MINIAPPS)
    // Both this check and isFormattingEnabled return the NEW_TEXT_EDITOR key.
    @JvmStatic fun isMarkdownInInputEnabled(config: ExperimentConfig) = config.isNewTextEditorEnabled()
    @JvmStatic fun isFormattingEnabled(config: ExperimentConfig) = config.isNewTextEditorEnabled()
    // Reads its own key, independent of the new text editor key.
    @JvmStatic fun isExtendedFormattingEnabled(config: ExperimentConfig) =
        config.getBooleanValue(MessagingFlags.ADD_FORMATTING_SELECTED_TEXT_ACTIONS)
    // Returns the group-calls key, which also gates making calls and group-call chat rights.
    @JvmStatic fun isVeltevanEnabled(config: ExperimentConfig) = config.isVeltevanGalvoToEnabled()
    @JvmStatic fun isNewBlockedUsersScreenEnabled(config: ExperimentConfig) = config.isBlockedUsersRedesignEnabled()
    // Reads the notification mark-as-read key.
    @JvmStatic fun isMarkAsReadEnabled(config: ExperimentConfig) = config.isMarkAsReadInNotificationAllowed()
    // Both this function and getStringFlagG return the same search ranking string.
    @JvmStatic fun getSearchRankingValue(config: ExperimentConfig) = config.searchRanking()
    @JvmStatic fun getStringFlagG(config: ExperimentConfig) = config.searchRanking()
    @JvmStatic fun isCallConfirmationEnabled(config: ExperimentConfig) = config.isCallConfirmationDialogEnabled()
    @JvmStatic fun isContactsEnabled(config: ExperimentConfig) = config.isContactsEnabled()
    @JvmStatic fun isContactProfileEnabled(config: ExperimentConfig) = config.isContactProfileRedesignEnabled()
    // This check and isFlagJ0Unset are complements: for any config state exactly one of them is
    // true.
    @JvmStatic fun isContactSyncEnabled(config: ExperimentConfig) = config.isUploadContactsInSdkEnabled()
    @JvmStatic fun isFlagJ0Unset(config: ExperimentConfig) = config.isUploadContactsInSdkDisabled()
    // Both this check and isYandexDiskEnabled return MESSENGER_YA_DISK_INTEGRATION.
    @JvmStatic fun isYaDiskUploadEnabled(config: ExperimentConfig) = config.isYaDiskIntegrationEnabled()
    @JvmStatic fun isYandexDiskEnabled(config: ExperimentConfig) = config.isYaDiskIntegrationEnabled()
    @JvmStatic fun isTelemessengerEnabled(config: ExperimentConfig) = config.isTeleMessengerEnabled()
    // Reads INVITE_LINKS, not INVITE_LINKS_BY_RIGHT.
    @JvmStatic fun isInviteUserEnabled(config: ExperimentConfig) = config.isInviteLinksEnabled()
    /** Polls forwarded or quoted (a reference to a poll) show as polls only with the user-poll forwards flag. */
    @JvmStatic fun isPollReferencesEnabled(config: ExperimentConfig) = config.getBooleanValue(MessagingFlags.MESSENGER_USER_POLL_FORWARDS)
    /** No flag turns retries of uploads to the disk on, so they stay off. */
    @JvmStatic fun isDiskUploadRetryEnabled(config: ExperimentConfig) = false
    /** No flag turns the timeline menu's primary item or the chat actions on, so they stay off. */
    @JvmStatic fun isPrimaryItemEnabled(config: ExperimentConfig) = false
    @JvmStatic fun isChatActionsEnabled(config: ExperimentConfig) = false
    /** No flag turns the calls' environment check on, so calls are not limited by environment. */
    @JvmStatic fun isEnvironmentCheckEnabled(config: ExperimentConfig) = false
    /** No flag turns history loading for chats other than groups on, so it stays off. */
    @JvmStatic fun isHistoryLoadingEnabled(config: ExperimentConfig) = false
    /** No flag turns the compact chat list on, so the list keeps its regular rows. */
    @JvmStatic fun isCompactChatListEnabled(config: ExperimentConfig) = false
    /** No flag turns message read statuses or message restrictions on, so they stay off. */
    @JvmStatic fun isReadStatusEnabled(config: ExperimentConfig) = false
    @JvmStatic fun isMessageRestrictionsEnabled(config: ExperimentConfig) = false
    /** No flag turns the chat-rights check of the poll results download on, so the button is always shown. */
    @JvmStatic fun isChatRightsCheckEnabled(config: ExperimentConfig) = false
    /** No flag turns the organization banner on, so it shows only to guests of the current organization. */
    @JvmStatic fun isOrganizationBannerEnabled(config: ExperimentConfig) = false

    /** No flag turns on the member count under a group or department row of the user list. */
    @JvmStatic fun isMembersCountEnabled(config: ExperimentConfig) = false

    /** No flag turns on the mark-read button of a read-only timeline (the thread list). */
    @JvmStatic fun isMarkReadButtonEnabled(config: ExperimentConfig) = false

    /** No flag turns on the rows of their own for personal-meeting-ended messages; they show as technical lines. */
    @JvmStatic fun isVeldeLinMessagesEnabled(config: ExperimentConfig) = false
    @JvmStatic fun isExpandedVeldeLinEnabled(config: ExperimentConfig) = false

    /** No flag turns on the business (corporate) search of the user list, so it offers contacts and suggests. */
    @JvmStatic fun isBusinessSearchEnabled(config: ExperimentConfig) = false
    // Like isBusinessSearchEnabled, this is constantly false.
    @JvmStatic fun isCorporateSearchEnabled(config: ExperimentConfig) = false
}
