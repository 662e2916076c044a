/*
 * Caches Bookshelf values in a KeyedCache keyed by each shelf's uuid.
 */
package com.lanvivan.core.data.cache2

import app.cache2.KeyedCache
import com.lanvivan.core.model.Bookshelf
import javax.inject.Inject

class BookshelfCache @Inject constructor() : KeyedCache<Bookshelf>(Bookshelf::uuid)
