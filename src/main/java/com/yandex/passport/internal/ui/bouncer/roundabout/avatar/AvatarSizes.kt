package com.yandex.passport.internal.ui.bouncer.roundabout.avatar

import android.content.Context

/** The account list's avatar size in dp; the rows' binder keys the avatar cache by it. */
internal object AvatarSizes {
    const val AVATAR_SIZE_DP = 40

    fun getAvatarSize(context: Context): Int = AVATAR_SIZE_DP
}
