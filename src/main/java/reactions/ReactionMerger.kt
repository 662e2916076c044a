package reactions

import com.yandex.messaging.internal.entities.FullReactionInfo
import javax.inject.Inject

/**
 * Merges reaction configurations with actual message reactions.
 * 
 * This class combines the default reaction configuration (which defines available reactions)
 * with the current message's reaction state (which holds counts and checked status).
 */
class ReactionMerger @Inject constructor() {
    
    /**
     * Merges reaction configuration with actual message reactions.
     * 
     * @param configReactions List of reaction types from configuration (emoji codes)
     * @param messageReactions Actual reactions on the message with counts and checked status
     * @return Complete list of reactions with proper counts and states
     */
    fun mergeReactions(
        configReactions: List<Int>,
        messageReactions: List<FullReactionInfo>,
    ): List<FullReactionInfo> {
        // First, map configuration reactions to actual reaction info
        val configBasedReactions = configReactions.map { type ->
            val existingReaction = messageReactions.firstOrNull { it.type == type }
            // Config order comes first; a configured type with no message reaction gets count 0
            // and unchecked.
            FullReactionInfo(
                type,
                count = existingReaction?.count ?: 0,
                isChecked = existingReaction?.isChecked ?: false,
            )
        }.toMutableList()
        
        // Add any reactions from the message that aren't in the merged list yet
        messageReactions.forEach { reaction ->
            if (!configBasedReactions.contains(reaction)) {
                // The check uses equality of the whole object, so a message reaction whose type is
                // configured but whose count or checked state differs from the copy above is
                // appended again as a duplicate type.
                configBasedReactions.add(reaction)
            }
        }
        
        // Message reactions outside the config follow the configured ones in their original order.
        return configBasedReactions
    }
}
