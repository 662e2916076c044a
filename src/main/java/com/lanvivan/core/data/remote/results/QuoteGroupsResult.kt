/*
 * Optional list of quote groups, null by default; a plain class, so equality is by identity.
 */
package com.lanvivan.core.data.remote.results

import com.lanvivan.core.data.remote.model.QuoteModel

class QuoteGroupsResult(val quotes: List<QuoteModel.Group>? = null) : Result()
