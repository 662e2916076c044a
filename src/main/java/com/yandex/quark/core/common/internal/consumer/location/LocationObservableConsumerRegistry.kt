package com.yandex.quark.core.common.internal.consumer.location

import com.yandex.quark.contracts.internal.location.BindingModel
import com.yandex.quark.contracts.internal.location.LocationObservable
import com.yandex.quark.core.common.internal.consumer.ConsumerNames
import com.yandex.quark.core.common.internal.consumer.ConsumerRegistry
import com.yandex.quark.core.common.internal.store.AccountUpgradeReporter

/**
 * Publishes a LocationObservable to registered BindingModel consumers through BindingModel::set.
 * Values are held by an AccountUpgradeReporter rather than a ValueStore, unlike the registries
 * built with ValueStore.create(1).
 */
internal class LocationObservableConsumerRegistry : ConsumerRegistry<BindingModel>(
    ConsumerNames.of("LocationObservableConsumerRegistry"),
    BindingModel::set,
    AccountUpgradeReporter<LocationObservable>()
), BindingModel {

    override fun set(locationObservable: LocationObservable) {
        publish(locationObservable)
    }

    private companion object
}
