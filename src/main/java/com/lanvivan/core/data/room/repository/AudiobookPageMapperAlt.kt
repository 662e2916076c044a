/*
 * Builds a page of domain audiobooks from remote models, discarding elements that are not
 * AudiobookModel or that ModelMapper fails on. Each discard is logged as an error, and their
 * number as a warning.
 */
package com.lanvivan.core.data.room.repository

import com.lanvivan.common.mapNotNullSafely
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.mapper.ModelMapper
import com.lanvivan.core.data.remote.model.AudiobookModel
import com.lanvivan.core.model.Audiobook
import db.MappedItem
import db.PageFactory

/**
 * pageSize is read only in the final flag; a pageSize of 0 makes the flag true just for an empty
 * input.
 */
class AudiobookPageMapperAlt(private val pageSize: Int) : (List<Any>) -> MappedItem<Audiobook> {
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
        // Counted before filtering, so dropped elements do not turn the flag false: pageSize 5 and
        // 5 inputs with 1 failure give 4 items and true.
        return PageFactory.createPage(list, pageSize == it.size);
    }
}
