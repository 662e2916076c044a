/*
 * Injectable class holding a ProfileHolder; its body declares no members.
 */
package com.yandex.messaging.internal.storage

import com.yandex.messaging.profile.ProfileHolder
import javax.inject.Inject

class ProfileBoundStorage @Inject constructor(
    private val profileHolder: ProfileHolder
) {


}
