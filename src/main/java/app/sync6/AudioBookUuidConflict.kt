/*
 * Records an audiobook uuid conflict; it counts as in progress only when a card exists and its
 * state is one of the audio card states.
 */
package app.sync6

import com.lanvivan.core.data.local.entity.table.AudioCardEntity

data class AudioBookUuidConflict(
    override val uuid: String,
    override val initUuid: String,
    override val card: CardOfConflict?,
) : BookCard {
    override val isInProgress: Boolean
        get() = card != null && AudioCardEntity.ALL_STATES.contains(card.state)
}
