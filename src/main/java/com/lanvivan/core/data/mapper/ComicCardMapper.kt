/*
 * Maps comic reading cards between the remote ComicCardModel, the local ComicCardEntity and the
 * ComicCard domain object. Cards are stored and sent with a state string of pending, reading,
 * finished or removed. The domain has no removed state, so reading a removed card yields null
 * instead of a ComicCard. Every state conversion throws IllegalArgumentException on any other
 * string. Entities built from server models are marked "updated", while entities built from domain
 * cards take a status chosen by the caller, which defaults to "pending".
 */
package com.lanvivan.core.data.mapper

import app.comic.ComicCard
import com.lanvivan.core.data.local.entity.table.ComicCardEntity
import com.lanvivan.core.data.remote.model.ComicCardModel
import com.lanvivan.core.model.ICard

object ComicCardMapper {

    /**
     * "reading" is the stored name for IN_PROGRESS; no domain state maps to "removed".
     */
    private fun stateToString(state: ICard.State): String {
        return when (state) {
            ICard.State.PENDING -> "pending"
            ICard.State.IN_PROGRESS -> "reading"
            ICard.State.FINISHED -> "finished"
        }
    }

    private fun entityStateToDomain(value: String): ICard.State? {
        return when (value) {
            "pending" -> ICard.State.PENDING
            "reading" -> ICard.State.IN_PROGRESS
            "finished" -> ICard.State.FINISHED
            "removed" -> null
            else -> throw IllegalArgumentException("entityStateToDomain(): unknown state: $value")
        }
    }

    private fun modelStateToDomain(value: String): ICard.State? {
        return when (value) {
            "pending" -> ICard.State.PENDING
            "reading" -> ICard.State.IN_PROGRESS
            "finished" -> ICard.State.FINISHED
            "removed" -> null
            else -> throw IllegalArgumentException("modelStateToDomain(): unknown state: $value")
        }
    }

    /**
     * Passes the four known strings through unchanged, so its only effect is to reject other
     * values with an exception before they reach the entity.
     */
    private fun modelStateToEntity(value: String): String {
        return when (value) {
            "pending" -> "pending"
            "reading" -> "reading"
            "finished" -> "finished"
            "removed" -> "removed"
            else -> throw IllegalArgumentException("modelStateToEntity(): unknown state: $value")
        }
    }

    /**
     * Mirror of modelStateToEntity for the entity-to-model direction, with the same four accepted
     * values.
     */
    fun entityStateToModel(state: String): String {
        return when (state) {
            "pending" -> "pending"
            "reading" -> "reading"
            "finished" -> "finished"
            "removed" -> "removed"
            else -> throw IllegalArgumentException("entityStateToModel(): unknown state: $state")
        }
    }

    fun toDomain(entity: ComicCardEntity?): ComicCard? {
        if (entity == null) return null
        // Null numeric fields become 0 and null flags become false. For example, an entity with
        // state "reading" and null progress gives IN_PROGRESS with progress 0, while state
        // "removed" makes the ?: return null inside the argument list return null from the whole
        // method.
        return ComicCard(
            uuid = entity.uuid,
            progress = entity.progress ?: 0,
            startedAt = entity.startedAt ?: 0,
            accessedAt = entity.accessedAt ?: 0,
            finishedAt = entity.finishedAt ?: 0,
            isHidden = entity.isHidden ?: false,
            isInChildLibrary = entity.isInChildLibrary ?: false,
            state = entityStateToDomain(entity.state) ?: return null,
            previewFinishedAt = entity.previewFinishedAt,
            previewFinishedInCycle = entity.previewFinishedInCycle,
        )
    }

    fun toDomainFromModel(model: ComicCardModel?): ComicCard? {
        if (model == null) return null
        return ComicCard(
            uuid = model.uuid,
            progress = model.progress,
            startedAt = model.startedAt,
            accessedAt = model.accessedAt,
            finishedAt = model.finishedAt,
            isHidden = model.hidden,
            isInChildLibrary = model.isInChildLibrary,
            state = modelStateToDomain(model.state) ?: return null,
            previewFinishedAt = model.previewFinishedAt,
            previewFinishedInCycle = model.previewFinishedInCycle,
        )
    }

    fun toEntity(model: ComicCardModel): ComicCardEntity {
        return ComicCardEntity(
            uuid = model.uuid,
            state = modelStateToEntity(model.state),
            startedAt = model.startedAt,
            accessedAt = model.accessedAt,
            finishedAt = model.finishedAt,
            isHidden = model.hidden,
            isInChildLibrary = model.isInChildLibrary,
            progress = model.progress,
            changesCount = model.changesCount,
            localStatus = "updated",
            previewFinishedAt = model.previewFinishedAt,
            previewFinishedInCycle = model.previewFinishedInCycle,
        )
    }

    /**
     * stateToString can never produce "removed", so a caller that needs to store that state must
     * pass it through the state parameter; the default is computed from card.state on each call.
     */
    fun toEntityWithStatus(
        card: ComicCard,
        changesCount: Long,
        localStatus: String = "pending",
        state: String = stateToString(card.state),
    ): ComicCardEntity {
        return ComicCardEntity(
            uuid = card.uuid,
            state = state,
            startedAt = card.startedAt,
            accessedAt = card.accessedAt,
            finishedAt = card.finishedAt,
            isHidden = card.isHidden,
            isInChildLibrary = card.isInChildLibrary,
            progress = card.progress,
            changesCount = changesCount,
            localStatus = localStatus,
            previewFinishedAt = card.previewFinishedAt,
            previewFinishedInCycle = card.previewFinishedInCycle,
        )
    }
}
