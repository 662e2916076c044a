package com.yandex.quark.alice.profile

/**
 * Is handed the user's profile, each time it changes.
 */
fun interface ProfileConsumer {
    fun setProfile(profile: Profile)
}
