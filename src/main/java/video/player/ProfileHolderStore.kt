/*
 * Injectable class that keeps an injected ProfileHolder privately and exposes nothing.
 */
package video.player

import com.yandex.messaging.profile.ProfileHolder
import javax.inject.Inject

class ProfileHolderStore @Inject constructor(
    private val profileHolder: ProfileHolder
)
