/*
 * Wraps a list of FeedStoryModel items as a Result subtype.
 */
package com.lanvivan.core.data.remote.results

import com.lanvivan.core.data.remote.model.FeedStoryModel

data class FeedResult(val feed: List<FeedStoryModel>) : Result()
