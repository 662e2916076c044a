package com.yandex.quark.core.common.internal.consumer.profile

import com.yandex.quark.alice.profile.Profile
import com.yandex.quark.core.common.internal.admins.AdminsSearchManager
import com.yandex.quark.core.common.internal.consumer.ConsumerNames
import com.yandex.quark.core.common.internal.consumer.ConsumerRegistry
import com.yandex.quark.core.common.internal.store.ValueStore

/**
 * Hands a Profile to every registered AdminsSearchManager through setProfile. The registry also
 * implements AdminsSearchManager, so it can sit where one manager is expected.
 */
class ProfileConsumerRegistry(

) : ConsumerRegistry<AdminsSearchManager>(
    ConsumerNames.of("ProfileConsumerRegistry"),
    AdminsSearchManager::setProfile,
    ValueStore.create(1),
), AdminsSearchManager {

    override fun setProfile(profile: Profile) {
        publish(profile)
    }

    private companion object
}
