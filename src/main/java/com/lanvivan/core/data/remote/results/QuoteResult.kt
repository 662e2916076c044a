/*
 * Optional single QuoteModel, null by default; a plain class, so equality is by identity.
 */
package com.lanvivan.core.data.remote.results

import com.lanvivan.core.data.remote.model.QuoteModel

class QuoteResult(val quote: QuoteModel? = null) : Result()
