package app.comic

import com.lanvivan.core.model.ICard

data class ComicCard(
  override val uuid: String,
  val progress: Int,
  override val startedAt: Long,
  val accessedAt: Long,
  val finishedAt: Long,
  val isHidden: Boolean,
  val isInChildLibrary: Boolean,
  override val state: ICard.State,
  val currentEpisodeUuid: String? = null,
  val currentEpisodePosition: Int? = null,
  val hasNewEpisodes: Boolean = false,
  override val previewFinishedAt: Long,
  override val previewFinishedInCycle: String? = null
) : ICard {

  override fun isPrivate(): Boolean = isHidden

  /**
   * These overrides map interface members onto differently named fields, e.g. creation time comes
   * from accessedAt.
   */
  override fun getCreatedAt(): Long = accessedAt

  /**
   * Finished status is read from hasNewEpisodes, and archived status from isInChildLibrary.
   */
  override fun isFinished(): Boolean = hasNewEpisodes

  override fun getProgressTime(): Long = finishedAt

  override fun isArchived(): Boolean = isInChildLibrary
}
