/*
 * A Result subtype carrying the user profile counters under counters.
 */
package com.lanvivan.core.data.remote.results

import com.lanvivan.core.data.remote.model.UserProfileModel

class UserCountersResult(
    val counters: UserProfileModel.Counters
) : Result() {
}
