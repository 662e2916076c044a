/*
 * Wraps the fused location client in RxJava Singles that give either the cached last known
 * location or a fresh low-power fix. getLocation picks between the two with its forceUpdate flag.
 * The fresh path registers a callback that emits the first location it receives. It unregisters
 * that callback when the Single ends or is disposed.
 */
package com.lanvivan.feature.reader2.nightmode.impl.settings

import android.content.Context
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import io.reactivex.Single
import io.reactivex.SingleEmitter

class LocationProvider(context: Context) {

    private val fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)

    private fun getLastLocation(): Single<Location> {
        // Forwards the task's outcome as it is: its success value goes to onSuccess and its
        // failure goes to onError.
        return Single.create { emitter ->
            val locationTask = fusedLocationClient.lastLocation
            locationTask
                .addOnSuccessListener { location -> emitter.onSuccess(location) }
                .addOnFailureListener { emitter.onError(it) }
        }
    }

    private fun getLocationUpdates(): Single<Location> {
        return Single.create { emitter ->
            val locationCallback = SingleLocationCallback(emitter)
            val locationRequest: LocationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_LOW_POWER)
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
            // RxJava runs the cancellable on disposal and also after onSuccess or onError, so
            // updates stop once the first fix arrives.
            emitter.setCancellable {
                fusedLocationClient.removeLocationUpdates(locationCallback)
            }
        }
    }

    fun getLocation(forceUpdate: Boolean): Single<Location> {
        return if (forceUpdate) {
            getLocationUpdates()
        } else {
            getLastLocation()
        }
    }

    private class SingleLocationCallback(
        private val emitter: SingleEmitter<Location>
    ) : LocationCallback() {

        override fun onLocationResult(locationResult: LocationResult) {
            // Only the first location of the batch is emitted, and later calls reach an emitter
            // that has already finished.
            emitter.onSuccess(locationResult.locations[0])
        }
    }
}
