/*
 * Updates the library cards of an episode and its serial together: each stored card gets its own
 * new state plus the shared public flag, both go into one blocking save, and the episode copy
 * comes first in the returned list.
 */
package com.lanvivan.core.data.room.repository

import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.local.entity.table.LibraryCardEntity
import com.lanvivan.core.data.mapper.EntityMapper
import com.lanvivan.core.model.Book
import com.lanvivan.core.model.ICard
import com.lanvivan.core.model.LibraryCard
import dao.BookCardEntities.BookCardRow

internal class ChangeSerialCardState(
  private val repository: BookRepository,
  private val episode: Book,
  private val serial: Book,
  private val episodeState: ICard.State,
  private val isPublic: Boolean,
  private val serialState: ICard.State
) : () -> List<Book> {

  override fun invoke(): List<Book> {
    // Both reads block the calling thread through blockingGet before any card is changed.
    val episodeCard = repository.bookStoreLocal.getByIdWithCard(
        episode.uuid).blockingGet() as BookCardRow?
    val episodeLibraryCardEntity: LibraryCardEntity? = episodeCard?.card

    val serialCard = repository.bookStoreLocal.getByIdWithCard(
        serial.uuid).blockingGet() as BookCardRow?
    val serialLibraryCardEntity: LibraryCardEntity? = serialCard?.card

    // A stored card takes precedence over the book's own, and if both are missing the !! throws
    // NullPointerException; the serial is handled the same way.
    var libraryCard: LibraryCard = EntityMapper.toLibraryCard(episodeLibraryCardEntity) ?: episode.libraryCard!!

    // a card that becomes finished gets progress 99
    val episodeCardState: Int = if (libraryCard.state != ICard.State.FINISHED && episodeState == ICard.State.FINISHED) {
      99
    } else {
      libraryCard.progress
    }

    val changedEpisodeCard = libraryCard.copy(progress = episodeCardState, state = episodeState, isPublic = isPublic)

    // The episode's changed card was already copied out above, so reassigning libraryCard does not
    // affect it.
    libraryCard = EntityMapper.toLibraryCard(serialLibraryCardEntity) ?: serial.libraryCard!!

    // Each card gets the 99 on its own: an already FINISHED episode keeps its progress, while a
    // serial at progress 30 moving to FINISHED gets 99.
    val serialCardState: Int = if (libraryCard.state != ICard.State.FINISHED && serialState == ICard.State.FINISHED) {
      99
    } else {
      libraryCard.progress
    }

    val changedSerialCard = libraryCard.copy(progress = serialCardState, state = serialState, isPublic = isPublic)

    val priority = Logger.Priority.INFO
    if (priority.compareTo(Logger.getMinPriority()) >= 0) {
      Logger.log(priority, "BookRepositoryImpl",
          "changeLibraryCardState() for episode: change state locally: " + changedEpisodeCard, null)
    }
    if (priority.compareTo(Logger.getMinPriority()) >= 0) {
      Logger.log(priority, "BookRepositoryImpl",
          "changeLibraryCardState() for serial: change state locally: " + changedSerialCard, null)
    }

    // Each entity carries its own changes count, looked up per card uuid before the single save.
    repository.libraryCardStore.saveBlocking(
        listOf(
            EntityMapper.toCardEntity(changedEpisodeCard,
                repository.libraryCardStore.getChangesCount(changedEpisodeCard.uuid)),
            EntityMapper.toCardEntity(changedSerialCard,
                repository.libraryCardStore.getChangesCount(changedSerialCard.uuid))))
    val savedEpisodeCard = episode.copy(libraryCard = changedEpisodeCard)
    val savedSerialCard = serial.copy(libraryCard = changedSerialCard)

    return listOf(savedEpisodeCard, savedSerialCard)
  }
}
