package com.yandex.passport.internal.ui.bouncer.roundabout

import com.yandex.passport.internal.ui.bouncer.roundabout.avatar.AvatarSizes
import display.DisplayHolder

/** The account rows' avatar size in pixels (RoundaboutAccountView): [AvatarSizes]' size at the display's density. */
internal object AvatarSize {
    fun size(): Int = (AvatarSizes.AVATAR_SIZE_DP * DisplayHolder.displayMetrics.density).toInt()
}
