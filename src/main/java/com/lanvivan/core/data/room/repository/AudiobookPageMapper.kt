/*
 * Maps remote audiobook models to a page of domain audiobooks, dropping any element whose cast or
 * mapping throws and logging it at error level, then warning with the dropped count. The page flag
 * is decided by the pageSize given at construction.
 */
package com.lanvivan.core.data.room.repository

import com.lanvivan.common.mapNotNullSafely
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.mapper.ModelMapper
import com.lanvivan.core.data.remote.model.AudiobookModel
import com.lanvivan.core.model.Audiobook
import db.MappedItem
import db.PageFactory

class AudiobookPageMapper(private val pageSize: Int) : (List<Any>) -> MappedItem<Audiobook> {
    override fun invoke(it: List<Any>): MappedItem<Audiobook> {
        val list = ArrayList<Audiobook>()
        val iterator = it.iterator()
        while (iterator.hasNext()) {
            val obj = iterator.next()
            val audiobook = try {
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
        // Compares the unfiltered input size: with pageSize 10, 10 inputs of which 3 fail give 7
        // items and true, while 9 inputs give false.
        return PageFactory.createPage(list, it.size == pageSize);
    }
}
