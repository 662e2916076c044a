/*
 * Adds a serial and its episodes to the library in one repository call, but only when the serial
 * itself is not already stored in the library. Episodes already in the library are filtered out
 * first, so only new ones reach saveBooksToLibrary, while the current episode is passed through
 * unchanged.
 */
package com.lanvivan.core.data.room.repository

import com.lanvivan.common.logger.Logger
import com.lanvivan.core.model.Book
import com.lanvivan.core.model.ICard

internal class AddSerialToLibrary(
  private val repository: BookRepository,
  private val serial: Book,
  private val episodes: List<Book>?,
  private val isPublic: Boolean,
  private val state: ICard.State,
  private val source: String?,
  private val currentEpisode: Book?
) : () -> List<Book> {

  override fun invoke(): List<Book> {
    val savedSerial = repository.findBookWithCard(serial.uuid)
    val result: List<Book>

    if (savedSerial == null || !savedSerial.isInLibrary()) {
      val newEpisodes = ArrayList<Book>()
      // A null episode list behaves like an empty one, and saveBooksToLibrary still runs with no
      // episodes.
      if (episodes != null) {
        for (episode in episodes) {
          val savedEpisode = repository.findBookWithCard(episode.uuid)
          if (savedEpisode != null && savedEpisode.isInLibrary()) {
            val priority = Logger.Priority.INFO
            if (priority.compareTo(Logger.getMinPriority()) >= 0) {
              Logger.log(priority, "BookRepositoryImpl",
                  "addSerialToLibrary(): episode already is in DB: " + savedEpisode, null)
            }
          } else {
            newEpisodes.add(episode)
          }
        }
      }

      result = repository.saveBooksToLibrary(serial, newEpisodes, isPublic, state, source, currentEpisode)
    } else {
      val priority = Logger.Priority.INFO
      if (priority.compareTo(Logger.getMinPriority()) >= 0) {
        Logger.log(priority, "BookRepositoryImpl",
            "addSerialToLibrary(): serial already is in DB: " + savedSerial, null)
      }
      // When the serial is already in the library, its episodes are not examined at all.
      result = listOf(savedSerial)
    }
    return result
  }
}
