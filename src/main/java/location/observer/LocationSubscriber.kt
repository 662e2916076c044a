/*
 * Registers this subscriber with the given LocationObservable through onLoaded when startObserving
 * is called, and removes it through onFailed when stopObserving is called.
 */
package location.observer

import app.logging.level.Logger2
import app.providers.ProviderFactory
import app.reporting.ItemEventListener
import location.LocationObservable
import location.LocationObserver

class LocationSubscriber(
  private val locationObservable: LocationObservable,
  private val commandExecutor: ProviderFactory,
  private val metrica: ItemEventListener,
  private val logger: Logger2,
) : LocationObserver {

    fun startObserving() {
        locationObservable.onLoaded(this)
    }

    fun stopObserving() {
        locationObservable.onFailed(this)
    }
}
