package com.lanvivan.injection

import android.content.Context
import app.book.model.Availability
import app.book.model.Book

/**
 * Whether a book (a serial's episode) can be opened now, written from its caller (the episodes sheet's rows,
 * which show a lock otherwise): a book the catalogue marks available. No model carries an exclusive period, so
 * [isAvailableFor]'s checkExclusivePeriod changes nothing.
 */
class PeService {
    fun isAvailableFor(book: Book, checkExclusivePeriod: Boolean): Boolean = book.availability == Availability.Available
}

fun getPeService(context: Context): PeService = PeService()
