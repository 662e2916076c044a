package com.yandex.quark.core.common.internal.consumer.profile

import com.yandex.quark.alice.profile.Profile
import com.yandex.quark.alice.profile.ProfileConsumer
import com.yandex.quark.core.common.internal.consumer.ConsumerNames
import com.yandex.quark.core.common.internal.consumer.ConsumerRegistry
import com.yandex.quark.core.common.internal.store.ValueStore

/**
 * Hands a Profile to every registered ProfileConsumer through setProfile. The registry also
 * implements ProfileConsumer, so it can sit where one consumer is expected.
 */
class ProfileConsumerRegistry : ConsumerRegistry<ProfileConsumer, Profile>(
    ConsumerNames.of("ProfileConsumerRegistry"),
    ProfileConsumer::setProfile,
    ValueStore.create(1),
), ProfileConsumer {

    override fun setProfile(profile: Profile) {
        publish(profile)
    }

    private companion object
}
