/*
 * Caches Impression values in a KeyedCache keyed by each impression's uuid.
 */
package com.lanvivan.core.data.cache2

import app.cache2.KeyedCache
import app.book.model.Impression
import javax.inject.Inject

class UuidEntityCache @Inject constructor() : KeyedCache<Impression>(Impression::uuid)
