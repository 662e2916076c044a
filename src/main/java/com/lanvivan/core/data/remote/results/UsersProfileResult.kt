/*
 * Carries a non-null, possibly empty list of user profiles as a Result.
 */
package com.lanvivan.core.data.remote.results

import com.lanvivan.core.data.remote.model.UserProfileModel

class UsersProfileResult(
    val users: List<UserProfileModel>
) : Result()
