/*
 * Reads telephony details and a last known device location through Android system services. label,
 * level and code are recomputed on each read, so they follow the current SIM and network operator,
 * and a missing service or rejected value yields null. fetchData needs a location permission and
 * returns null when none is granted or no provider has a fix.
 */
package com.yandex.passport.internal.common

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import javax.inject.Inject

internal class NetworkInfoProvider @Inject constructor(
    private val context: Context
) : VersionInfo {

    private val telephonyManagerLazy = lazy {
        context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    }

    override val label: String?
        get() {
            // Unlike level and code, this looks the service up again on every read, and any
            // exception from the manager is caught and turned into null.
            val mgr = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            return runCatching {
                mgr?.simCountryIso?.takeIf { it.isNotBlank() }?.uppercase()
            }.getOrNull()
        }

    // The network operator is only used when it has at least 5 characters, all of them digits.
    override val level: Int?
        get() {
            val mnc = telephonyManager?.networkOperator
                ?.takeIf { it.length >= 5 && it.all { c -> c.isDigit() } }
            // For an operator "12345", this gives 123, and code gives 45 from the remaining
            // digits.
            return mnc?.take(3)?.toIntOrNull()
        }

    override val code: Int?
        get() {
            val mnc = telephonyManager?.networkOperator
                ?.takeIf { it.length >= 5 && it.all { c -> c.isDigit() } }
            return mnc?.drop(3)?.toIntOrNull()
        }

    private val telephonyManager: TelephonyManager?
        get() = telephonyManagerLazy.value

    @SuppressLint("MissingPermission")
    override suspend fun fetchData(): Coordinates? {
        val fineGranted =
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED

        val coarseGranted =
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED

        if (!fineGranted && !coarseGranted) return null

        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
            ?: return null

        val providers = buildList {
            // The GPS provider is queried only with fine permission, and the network and passive
            // providers follow in that order.
            if (fineGranted) add(LocationManager.GPS_PROVIDER)
            add(LocationManager.NETWORK_PROVIDER)
            add(LocationManager.PASSIVE_PROVIDER)
        }.distinct()

        for (p in providers) {
            // A provider that throws is skipped and the next one is tried.
            val loc = runCatching { locationManager.getLastKnownLocation(p) }.getOrNull()
            if (loc != null) return Coordinates(latitude = loc.latitude, longitude = loc.longitude)
        }
        return null
    }
}
