/*
 * Wraps FeedStoryModel items under a superfeed field as a Result subtype.
 */
package com.lanvivan.core.data.remote.results

import com.lanvivan.core.data.remote.model.FeedStoryModel

data class SuperfeedResult(val superfeed: List<FeedStoryModel>) : Result()
