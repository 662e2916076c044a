package com.lanvivan.core.data.remote.results

import com.lanvivan.core.data.remote.model.UserProfileModel

/**
 * Plain profile response; it does not extend Result, unlike UsersProfileResult.
 */
class UserProfileResponse(
    val user: UserProfileModel
)
