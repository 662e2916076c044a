/*
 * Records readings locally as pending entities, one blocking save per reading, inside a
 * Completable that does nothing until it is subscribed to.
 */
package com.lanvivan.core.data.room.repository

import app.book.model.Reading
import com.lanvivan.core.data.local.store.ReadingLocalStore
import com.lanvivan.core.data.mapper.toPendingEntity
import com.lanvivan.core.data.remote.store.BookStore
import io.reactivex.Completable

class ReadingRepository(
    private val localStore: ReadingLocalStore,
    private val remoteStore: BookStore,
) {

    fun saveReadings(readings: List<Reading>): Completable {
        // fromAction defers the saves until subscription. If one save throws, the readings before
        // it stay saved, the rest are skipped, and the error goes to the subscriber.
        return Completable.fromAction { saveLocal(readings) }
    }

    private fun saveLocal(readings: List<Reading>) {
        readings.forEach { reading ->
            localStore.saveBlockingSingle(reading.toPendingEntity())
        }
    }
}
