/*
 * Caches Series values in a KeyedCache keyed by each series' uuid.
 */
package com.lanvivan.core.data.cache2

import app.cache2.KeyedCache
import app.book.model.Series
import javax.inject.Inject

class UuidItemCache @Inject constructor() : KeyedCache<Series>(Series::uuid)
