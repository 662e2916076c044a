/*
 * Converts library cards between three shapes: the network LibraryCardModel, the stored
 * LibraryCardEntity and the domain LibraryCard with a typed State. State travels as the strings
 * "pending", "reading", "finished" and "removed"; the private helpers accept only these and throw
 * IllegalArgumentException on anything else. "removed" has no domain State, so entityToCard and
 * modelToCard return null for a removed card, while modelToEntity keeps the string. Entities store
 * empty strings where the domain uses null, and the domain uses defaults such as 0 or false where
 * entity fields are null.
 */
package com.lanvivan.core.data.mapper

import util.nullIfEmpty
import com.lanvivan.core.data.local.entity.table.LibraryCardEntity
import com.lanvivan.core.data.local.entity.table.UuidDocumentPair
import com.lanvivan.core.data.remote.model.LibraryCardModel
import com.lanvivan.core.model.ICard.State
import com.lanvivan.core.model.LibraryCard

internal object LibraryCardMapper {

    /**
     * Converts a string state from JSON/API model to the application's State enum.
     */
    private fun modelStateToDomain(state: String): State? = when (state) {
        "pending" -> State.PENDING
        "reading" -> State.IN_PROGRESS
        "finished" -> State.FINISHED
        "removed" -> null
        else -> throw IllegalArgumentException("modelStateToDomain(): unknown state $state")
    }

    /**
     * Converts an application State to its raw string representation.
     */
    fun stateToString(state: State): String = when (state) {
        // The enum has no removed value, so stateToString never yields "removed"; cardToEntity's
        // state parameter defaults to this result, but a caller may pass any string in its place.
        State.PENDING -> "pending"
        // IN_PROGRESS is written as "reading", the same string both string-to-State helpers map
        // back to IN_PROGRESS, so a card's state survives a trip through the entity.
        State.IN_PROGRESS -> "reading"
        State.FINISHED -> "finished"
    }

    /**
     * Maps a database state string to the domain State.
     */
    private fun entityStateToModel(state: String): State? = when (state) {
        "pending" -> State.PENDING
        "reading" -> State.IN_PROGRESS
        "finished" -> State.FINISHED
        "removed" -> null
        else -> throw IllegalArgumentException("entityStateToModel(): unknown state $state")
    }

    /**
     * Maps a string state (from network/model) to the internal Entity format (database).
     */
    private fun modelStateToEntity(state: String): String = when (state) {
        "pending" -> "pending"
        "reading" -> "reading"
        "finished" -> "finished"
        "removed" -> "removed"
        else -> throw IllegalArgumentException("modelStateToEntity(): unknown state: $state")
    }

    /**
     * Normalizes raw state strings within the data layer (e.g. from DB strings).
     */
    fun normalizeEntityState(state: String): String = when (state) {
        "pending" -> "pending"
        "reading" -> "reading"
        "finished" -> "finished"
        "removed" -> "removed"
        else -> throw IllegalArgumentException("entityStateToModel(): unknown state $state")
    }

    /**
     * Entity → LibraryCard (domain model with typed State).
     */
    fun entityToCard(m: LibraryCardEntity?): LibraryCard? {
        // A null entity maps to a null card.
        if (m == null) return null

        // A "removed" row gives null here through the elvis, so it never becomes a card; an
        // unrecognized string throws instead of returning null.
        val currentState = entityStateToModel(m.state)
            ?: return null

        // Empty strings from storage are passed through nullIfEmpty. A null isPublic means not
        // hidden: isPublic=false gives isHidden=true, and isPublic=null gives isHidden=false. A
        // stored size of 0 becomes null, and null counters become 0.
        return LibraryCard(
            uuid = m.uuid,
            state = currentState,
            fragment = m.fragment.nullIfEmpty(),
            cfi = m.cfi,
            chapterUuid = m.chapterUuid.nullIfEmpty(),
            isHidden = m.isPublic?.not() ?: false,
            isInChildLibrary = m.isInChildLibrary ?: false,
            progress = m.progress ?: 0,
            startedAt = m.startedAt ?: 0L,
            accessedAt = m.accessedAt ?: 0L,
            finishedAt = m.finishedAt ?: 0L,
            documentUuid = m.documentUuid,
            sizeBytes = m.sizeBytes?.takeIf { it != 0L },
            currentEpisodeUuid = m.currentEpisodeUuid.nullIfEmpty(),
            currentEpisodePosition = m.currentEpisodePosition,
            hasNewEpisodes = m.hasNewEpisodes ?: false,
            previewFinishedAt = m.previewFinishedAt,
            previewFinishedInCycle = m.previewFinishedInCycle,
            isUploaded = m.isUploaded,
        )
    }

    /**
     * Model → LibraryCard.
     */
    fun modelToCard(model: LibraryCardModel?): LibraryCard? {
        // A null model maps to a null card.
        if (model == null) return null

        // Uses the same accepted strings as the entity path: "removed" returns null and any other
        // unknown string throws.
        val state = modelStateToDomain(model.state)
            ?: return null

        // Fields are copied mostly as they arrive; isHidden is the negation of public, and a
        // sizeApprox of 0 becomes null, so 0L gives null while 2048L stays 2048.
        return LibraryCard(
            uuid = model.uuid,
            state = state,
            fragment = model.fragment,
            cfi = model.cfi,
            chapterUuid = model.chapterUuid,
            isHidden = !model.public,
            isInChildLibrary = model.isInChildLibrary,
            progress = model.progress,
            startedAt = model.startedAt,
            accessedAt = model.accessedAt,
            finishedAt = model.finishedAt,
            documentUuid = model.documentUuid,
            sizeBytes = model.sizeApprox.takeIf { it != 0L },
            currentEpisodeUuid = model.currentEpisodeUuid,
            currentEpisodePosition = model.currentEpisodePosition,
            hasNewEpisodes = model.hasNewEpisodes ?: false,
            previewFinishedAt = model.previewFinishedAt,
            previewFinishedInCycle = model.previewFinishedInCycle,
            isUploaded = model.isUploaded,
        )
    }

    /**
     * Model → LibraryCardEntity (full entity with typed fields).
     */
    fun modelToEntity(model: LibraryCardModel): LibraryCardEntity {
        // localStatus is fixed to "updated" here, whereas cardToEntity defaults it to "pending". A
        // null chapterUuid or fragment is stored as an empty string, which entityToCard turns back
        // into null. The state string is checked but kept as it is, "removed" included, and an
        // unknown state throws before any entity is built.
        return LibraryCardEntity(
            uuid = model.uuid,
            documentUuid = model.documentUuid,
            state = modelStateToEntity(model.state),
            startedAt = model.startedAt,
            accessedAt = model.accessedAt,
            finishedAt = model.finishedAt,
            isPublic = model.public,
            isInChildLibrary = model.isInChildLibrary,
            progress = model.progress,
            changesCount = model.changesCount,
            localStatus = "updated",
            sizeBytes = model.sizeApprox,
            chapterUuid = model.chapterUuid.orEmpty(),
            fragment = model.fragment.orEmpty(),
            cfi = model.cfi,
            currentEpisodeUuid = model.currentEpisodeUuid,
            currentEpisodePosition = model.currentEpisodePosition,
            hasNewEpisodes = model.hasNewEpisodes,
            previewFinishedAt = model.previewFinishedAt,
            previewFinishedInCycle = model.previewFinishedInCycle,
            isUploaded = model.isUploaded,
        )
    }

    /**
     * LibraryCard → LibraryCardEntity (size is reset to 0).
     */
    fun cardToEntity(
        card: LibraryCard,
        changesCount: Long,
        localStatus: String = "pending",
        state: String = stateToString(card.state)
    ): LibraryCardEntity = LibraryCardEntity(
        uuid = card.uuid,
        documentUuid = card.documentUuid,
        state = state,
        startedAt = card.startedAt,
        accessedAt = card.accessedAt,
        finishedAt = card.finishedAt,
        isPublic = !card.isHidden,
        isInChildLibrary = card.isInChildLibrary,
        progress = card.progress,
        changesCount = changesCount,
        localStatus = localStatus,
        sizeBytes = 0,
        chapterUuid = card.chapterUuid.orEmpty(),
        fragment = card.fragment.orEmpty(),
        cfi = card.cfi,
        currentEpisodeUuid = card.currentEpisodeUuid.orEmpty(),
        currentEpisodePosition = card.currentEpisodePosition,
        hasNewEpisodes = card.hasNewEpisodes,
        previewFinishedAt = card.previewFinishedAt,
        previewFinishedInCycle = card.previewFinishedInCycle,
        isUploaded = card.isUploaded,
    )

    /**
     * Extracts a linking entity if the model contains a document UUID.
     */
    fun LibraryCardModel.toDocumentLinkEntity(): UuidDocumentPair? =
        documentUuid?.let { UuidDocumentPair(uuid = uuid, documentUuid = it) }
}
