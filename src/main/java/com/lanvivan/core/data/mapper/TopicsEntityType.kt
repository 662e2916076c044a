/*
 * Captures the List<Any> type at runtime so Gson can deserialize a generic list despite type
 * erasure.
 */
package com.lanvivan.core.data.mapper

import com.google.gson.reflect.TypeToken

internal class TopicsEntityType : TypeToken<List<Any>>()
