/*
 * Translates audio card state and fields among three forms: entity state strings, remote model
 * strings and the domain ICard.State enum. The two string sets differ only in that entities say
 * "to_listen" where models say "pending". "removed" has no domain value, so converting a removed
 * card to the domain yields null. Any unknown state string throws IllegalArgumentException.
 */
package com.lanvivan.core.data.mapper

import com.lanvivan.core.data.local.entity.table.AudioCardEntity
import com.lanvivan.core.data.remote.model.AudioCardModel
import com.lanvivan.core.model.AudioCard
import com.lanvivan.core.model.ICard

object CardMapper {

  /**
   * Removed maps to null so that toCardModel can drop the card; for example, "to_listen" gives
   * PENDING.
   */
  private fun entityStateToDomain(state: String): ICard.State? =
    when (state) {
      "to_listen" -> ICard.State.PENDING
      "listening" -> ICard.State.IN_PROGRESS
      "finished" -> ICard.State.FINISHED
      "removed" -> null
      else -> throw IllegalArgumentException("entityStateToDomain(): unknown state: $state")
    }

  private fun modelStateToDomain(state: String): ICard.State? =
    when (state) {
      "listening" -> ICard.State.IN_PROGRESS
      "pending" -> ICard.State.PENDING
      "finished" -> ICard.State.FINISHED
      "removed" -> null
      else -> throw IllegalArgumentException("modelStateToDomain(): unknown state: $state")
    }

  /**
   * For example, model "pending" becomes entity "to_listen", and the other three values are copied
   * unchanged.
   */
  private fun modelStateToEntity(state: String): String =
    when (state) {
      "listening" -> "listening"
      "pending" -> "to_listen"
      "finished" -> "finished"
      "removed" -> "removed"
      else -> throw IllegalArgumentException("modelStateToEntity(): unknown state: $state")
    }

  /**
   * Exhaustive over the enum, so it never throws, and no domain state produces "removed".
   */
  fun domainStateToEntity(state: ICard.State): String =
    when (state) {
      ICard.State.PENDING -> "to_listen"
      ICard.State.IN_PROGRESS -> "listening"
      ICard.State.FINISHED -> "finished"
    }

  fun entityStateToModel(state: String): String =
    when (state) {
      "to_listen" -> "pending"
      "listening" -> "listening"
      "finished" -> "finished"
      "removed" -> "removed"
      else -> throw IllegalArgumentException("entityStateToModel(): unknown state: $state")
    }

  /**
   * A null receiver or a removed state returns null. Missing progress, flags and timestamps
   * default to zero or false.
   */
  fun AudioCardEntity?.toCardModel(): AudioCard? {
    if (this == null) return null

    return AudioCard(
      uuid = uuid,
      progress = progress ?: 0,
      speed = speed,
      state = entityStateToDomain(state) ?: return null,
      isHidden = isHidden ?: false,
      isInChildLibrary = isInChildLibrary ?: false,
      startedAt = startedAt ?: 0L,
      accessedAt = accessedAt ?: 0L,
      finishedAt = finishedAt ?: 0L,
      previewFinishedAt = previewFinishedAt,
      previewFinishedInCycle = previewFinishedInCycle,
    )
  }

  /**
   * The uuid argument is evaluated first, so a null receiver returns null before any other field
   * is read. Speed is always 1f on this path.
   */
  fun AudioCardModel?.toCard(): AudioCard? {
    return AudioCard(
      uuid = this?.uuid ?: return null,
      progress = progress,
      speed = 1f,
      state = modelStateToDomain(state) ?: return null,
      isHidden = hidden,
      isInChildLibrary = isInChildLibrary,
      startedAt = startedAt,
      accessedAt = accessedAt,
      finishedAt = finishedAt,
      previewFinishedAt = this.previewFinishedAt,
      previewFinishedInCycle = this.previewFinishedInCycle,
    )
  }

  /**
   * Marks the entity with local status "updated"; speed comes from the caller rather than from the
   * model.
   */
  fun toCardEntity(model: AudioCardModel, speed: Float): AudioCardEntity {
    return AudioCardEntity(
      uuid = model.uuid,
      progress = model.progress,
      speed = speed,
      state = modelStateToEntity(model.state),
      localStatus = "updated",
      isHidden = model.hidden,
      isInChildLibrary = model.isInChildLibrary,
      changesCount = model.changesCount,
      startedAt = model.startedAt,
      accessedAt = model.accessedAt,
      finishedAt = model.finishedAt,
      previewFinishedAt = model.previewFinishedAt,
      previewFinishedInCycle = model.previewFinishedInCycle,
    )
  }

  /**
   * localStatus defaults to "pending" and state defaults to the entity form of card.state. Passing
   * state lets a caller store "removed", which no domain state maps to.
   */
  fun toEntity(card: AudioCard, changesCount: Long, localStatus: String = "pending", state: String = domainStateToEntity(card.state)): AudioCardEntity {
    return AudioCardEntity(
      uuid = card.uuid,
      progress = card.progress,
      speed = card.speed,
      state = state,
      localStatus = localStatus,
      isHidden = card.isPrivate,
      isInChildLibrary = card.isArchived,
      changesCount = changesCount,
      startedAt = card.startedAt,
      accessedAt = card.createdAt,
      finishedAt = card.progressTime,
      previewFinishedAt = card.previewFinishedAt,
      previewFinishedInCycle = card.previewFinishedInCycle,
    )
  }
}
