package com.lanvivan.core.data.remote.results

import com.lanvivan.core.data.remote.model.UserProfileModel

/**
 * Plain response holding only counters; it does not extend Result.
 */
class UserCountersResponse(
    val counters: UserProfileModel.Counters
)
