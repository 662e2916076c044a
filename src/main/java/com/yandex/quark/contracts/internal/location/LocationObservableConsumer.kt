package com.yandex.quark.contracts.internal.location

import location.LocationObservable

/**
 * Is handed the source of location updates to observe, each time it changes.
 */
fun interface LocationObservableConsumer {
    fun set(locationObservable: LocationObservable)
}
