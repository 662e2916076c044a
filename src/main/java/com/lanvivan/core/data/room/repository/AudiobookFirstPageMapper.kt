/*
 * Maps a list of remote models to domain audiobooks for a page, skipping elements that fail the
 * cast or ModelMapper. Each such failure is logged at error level, and the total dropped is logged
 * as a warning.
 */
package com.lanvivan.core.data.room.repository

import com.lanvivan.common.mapNotNullSafely
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.mapper.ModelMapper
import com.lanvivan.core.data.remote.model.AudiobookModel
import com.lanvivan.core.model.Audiobook
import db.MappedItem
import db.PageFactory

object AudiobookFirstPageMapper : (List<Any>) -> MappedItem<Audiobook> {
    override fun invoke(it: List<Any>): MappedItem<Audiobook> {
        val list = ArrayList<Audiobook>()
        val iterator = it.iterator()
        while (iterator.hasNext()) {
            val obj = iterator.next()
            val audiobook = try {
                // Catching Throwable means any error from the cast or from toAudiobook drops just
                // that element instead of failing the whole page.
                ModelMapper.toAudiobook(obj as AudiobookModel)
            } catch (e: Throwable) {
                val priority = Logger.Priority.ERROR
                if (priority.compareTo(Logger.minPriority) >= 0) {
                    Logger.log(priority, "mapNotNullSafely()", "unable to transform object: " + obj, e)
                }
                null
            }
            if (audiobook != null) {
                list.add(audiobook)
            }
        }
        if (it.size != list.size) {
            val priority = Logger.Priority.WARNING
            if (priority.compareTo(Logger.minPriority) >= 0) {
                Logger.log(priority, "logFiltered()", "filtered " + (it.size - list.size) + " elements of type " + Audiobook::class, null)
            }
        }
        // Uses the fixed size 20 on the input count, so 19 inputs give false even if all of them
        // map.
        return PageFactory.createPage(list, it.size == 20)
    }
}
