package app.imageloader

import com.yandex.alicekit.core.experiments.BooleanExperimentFlag
import experiments.ExperimentConfig

/**
 * The chat list's flags (chatlist.ChatListFoldersBrick, DiscoveryChatsUseCase). Written from their callers: all are off
 * unless the user's experiments turn them on.
 */
private val CREATE_CHAT_RESTRICTION = BooleanExperimentFlag("createChatRestriction", false)

private val LIMITED_PASSPORT_SUPPORT = BooleanExperimentFlag("limitedPassportSupport", false)

/** Discovery chats are shown unless the user's experiments turn this on. */
internal val DISCOVERY_DISABLED = BooleanExperimentFlag("discoveryDisabled", false)

/** The create-chat button follows the user's organization rights. */
fun ExperimentConfig.isCreateChatRestrictionEnabled(): Boolean = getBooleanValue(CREATE_CHAT_RESTRICTION)

/** A limited passport account counts as signed in on the chat list. */
fun ExperimentConfig.isLimitedPassportSupported(): Boolean = getBooleanValue(LIMITED_PASSPORT_SUPPORT)
