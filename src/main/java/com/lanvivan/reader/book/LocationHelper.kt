/*
 * Wraps the fused location provider in RxJava Singles: locate either reads the cached last
 * location once or starts a low-power update request whose first result completes the Single. Both
 * Singles are lazy, so the provider is queried only when subscribed.
 */
package com.lanvivan.reader.book

import android.content.Context
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import io.reactivex.Single
import io.reactivex.SingleEmitter

class LocationHelper(context: Context) {
    private val fusedClient = LocationServices.getFusedLocationProviderClient(context)

    private fun lastLocation(): Single<Location> =
        Single.create<Location> { emitter ->
            fusedClient.lastLocation
                .addOnSuccessListener(emitter::onSuccess)
                .addOnFailureListener(emitter::onError)
        }

    private fun requestUpdates(): Single<Location> =
        Single.create<Location> { emitter ->
            val callback = LocationUpdateCallback(emitter)
            // Results arrive on the main looper; low-power priority trades accuracy for battery.
            fusedClient.requestLocationUpdates(
                LocationRequest.create().apply { priority = LocationRequest.PRIORITY_LOW_POWER },
                callback,
                Looper.getMainLooper()
            )
            // RxJava runs this on dispose and also once the Single succeeds, so updates stop after
            // the first fix.
            emitter.setCancellable {
                fusedClient.removeLocationUpdates(callback)
            }
        }

    // Requests a fresh location when true, otherwise returns the last known one.
    fun locate(request: Boolean) =
        if (request) requestUpdates() else lastLocation()

    private class LocationUpdateCallback(
        val emitter: SingleEmitter<Location>
    ) : LocationCallback() {
        // Only the first delivery counts; later results reach an already completed emitter and are
        // dropped.
        override fun onLocationResult(locationResult: LocationResult) {
            emitter.onSuccess(locationResult.locations.get(0))
        }
    }
}
