package com.lanvivan.core.data.remote.results

import com.google.gson.g_2

/**
 * Resources stay as the untyped g_2 value, so callers read fields themselves.
 */
data class FeedStoryResourcesResult(val resources: g_2) : Result()
