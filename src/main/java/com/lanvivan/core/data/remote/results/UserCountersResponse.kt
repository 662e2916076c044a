package com.lanvivan.core.data.remote.results

import com.lanvivan.core.data.remote.model.UserProfileModel

/**
 * Plain response holding only counters; it does not extend DictionaryResponse.
 */
class UserCountersResponse(
    val counters: UserProfileModel.Counters
)
