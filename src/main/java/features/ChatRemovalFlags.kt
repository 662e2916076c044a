package features

import com.yandex.alicekit.core.experiments.BooleanExperimentFlag
import experiments.ExperimentConfig

/**
 * The flags of the chat cache eviction (ChatCacheEvictionPolicy.canRemoveChat). Written from its
 * caller: both are off unless the user's experiments turn them on.
 */
private val RESTRICTED_CHAT_REMOVAL = BooleanExperimentFlag("restrictedChatRemoval", false)

private val KEEP_CHATS_WITH_MESSAGES = BooleanExperimentFlag("keepChatsWithMessages", false)

fun isRestrictedChatRemovalEnabled(config: ExperimentConfig): Boolean =
    config.getBooleanValue(RESTRICTED_CHAT_REMOVAL)

fun isKeepChatsWithMessagesEnabled(config: ExperimentConfig): Boolean =
    config.getBooleanValue(KEEP_CHATS_WITH_MESSAGES)
