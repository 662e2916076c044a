/*
 * Builds one progress stream per given episode of a serial and combines them into a single flow of
 * paged lists, with the combining run on the IO dispatcher.
 */
package com.lanvivan.core.domain.usecase.serial

import dispatch.AppDispatchers
import javax.inject.Inject
import kotlinx.coroutines.flow.*
import com.lanvivan.core.model.Book
import sync.progress2.PagedList
import paging.of
import serial.SerialRepository

class SerialProgressCombiner @Inject constructor(
  private val serialRepository: SerialRepository
) {
  fun combineProgress(serialUuid: String, episodes: List<Book>): Flow<PagedList<Book>> {
    // The flows follow the order of episodes, so the array that combine passes keeps that order in
    // every emitted list.
    val flows = episodes.map { serialRepository.observeEpisodeProgress(serialUuid, it.uuid).D() }

    // Re-emits the whole episode list whenever any single episode's progress changes
    return combine(flows) { it.toList().of(false) }
      .flowOn(AppDispatchers.IO)
      .u()
      .x(1)
  }
}
