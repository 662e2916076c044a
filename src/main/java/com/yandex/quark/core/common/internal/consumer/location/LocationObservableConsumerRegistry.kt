package com.yandex.quark.core.common.internal.consumer.location

import com.yandex.quark.contracts.internal.location.LocationObservableConsumer
import com.yandex.quark.core.common.internal.consumer.ConsumerNames
import com.yandex.quark.core.common.internal.consumer.ConsumerRegistry
import com.yandex.quark.core.common.internal.store.ValueHolder
import location.LocationObservable

/**
 * Publishes a LocationObservable to registered LocationObservableConsumer instances through set.
 * Values are held by a ValueHolder, which keeps the latest one for consumers registered later.
 */
internal class LocationObservableConsumerRegistry : ConsumerRegistry<LocationObservableConsumer, LocationObservable>(
    ConsumerNames.of("LocationObservableConsumerRegistry"),
    LocationObservableConsumer::set,
    ValueHolder()
), LocationObservableConsumer {

    override fun set(locationObservable: LocationObservable) {
        publish(locationObservable)
    }

    private companion object
}
