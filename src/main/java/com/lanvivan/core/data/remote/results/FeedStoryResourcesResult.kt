package com.lanvivan.core.data.remote.results

import com.google.gson.JsonArray

/**
 * Resources stay as the untyped JsonArray value, so callers read fields themselves.
 */
data class FeedStoryResourcesResult(val resources: JsonArray) : Result()
