package location

/**
 * A source of location updates that observers join and leave: onLoaded subscribes an observer,
 * onFailed unsubscribes it (the names the deferred observable and the subscriber call).
 */
interface LocationObservable {
    fun onLoaded(o: LocationObserver)

    fun onFailed(o: LocationObserver)
}
