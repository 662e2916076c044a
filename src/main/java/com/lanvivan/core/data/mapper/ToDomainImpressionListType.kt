/*
 * Captures List<ImpressionModel> for Gson, since erasure hides list element types.
 */
package com.lanvivan.core.data.mapper

import com.lanvivan.core.data.remote.model.ImpressionModel
import com.google.gson.reflect.TypeToken

internal class ToDomainImpressionListType :
    TypeToken<List<ImpressionModel>>()
