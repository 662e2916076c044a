/*
 * A Result subtype carrying one UserProfileModel under the field user.
 */
package com.lanvivan.core.data.remote.results

import com.lanvivan.core.data.remote.model.UserProfileModel

class UserProfileResult(val user: UserProfileModel) : Result() {
}
