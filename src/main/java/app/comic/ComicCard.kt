/*
 * Holds one comic's per-user reading state and exposes it through ICard; each ICard member below
 * is computed from one of this class's own fields on every read rather than stored.
 */
package app.comic

import com.lanvivan.core.model.ICard

data class ComicCard(
  override val uuid: String,
  val progress: Int,
  val startedAt: Long,
  val accessedAt: Long,
  val finishedAt: Long,
  val isHidden: Boolean,
  val isInChildLibrary: Boolean,
  override val state: ICard.State,
  val currentEpisodeUuid: String? = null,
  val currentEpisodePosition: Int? = null,
  val hasNewEpisodes: Boolean = false,
  val previewFinishedAt: Long,
  val previewFinishedInCycle: String? = null
) : ICard {

  /**
   * Hiding the comic makes the card private.
   */
  override val isPrivate: Boolean get() = isHidden

  override val createdAt: Long get() = accessedAt

  override val isFinished: Boolean get() = hasNewEpisodes

  override val progressTime: Long get() = finishedAt

  override val isArchived: Boolean get() = isInChildLibrary
}
