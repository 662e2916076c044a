/*
 * Caches Quote values in a KeyedCache keyed by each quote's uuid.
 */
package com.lanvivan.core.data.cache2

import app.cache2.KeyedCache
import com.lanvivan.core.model.Quote
import javax.inject.Inject

internal class QuoteCache @Inject constructor() : KeyedCache<Quote>(Quote::uuid)
