/*
 * Tracks whether the connection type changed between profile snapshots. onConnectionType records
 * each reported type and raises a pending flag on a real change. fillProfile writes that flag and
 * the mapped type into the profile, then re-reads the detector and clears the flag for the next
 * interval.
 */
package com.yandex.pulse.metrics

internal class NetworkChangeTracker(private val networkChangeDetector: NetworkChangeDetector) {
    private var lastType: Int = networkChangeDetector.getConnectionType()
    /**
     * A starting type of 0 counts as having no previous type, so the first type reported
     * afterwards is not flagged as a change.
     */
    private var hasPrevious: Boolean = lastType != 0
    private var pendingChange: Boolean = false

    fun onConnectionType(connectionType: Int) {
        // Type 6 only marks that a type has been seen; it is never recorded as a change.
        if (connectionType == 6) {
            hasPrevious = true
            return
        }

        val hadPrevious = hasPrevious
        val previousType = lastType

        // For example, type 1 followed by 2 sets the flag, while 1 followed by 1 does not. Moving
        // away from a type of 6 read from the detector does not set it either.
        if (connectionType != previousType && previousType != 6 && hadPrevious) {
            pendingChange = true
        }

        hasPrevious = true
        lastType = connectionType
    }

    fun fillProfile(systemProfile: SystemProfile) {
        val connectionChanged = pendingChange
        val networkInfo = (systemProfile.networkInfo ?: SystemProfile.NetworkInfo().also {
            systemProfile.networkInfo = it
        })
        networkInfo.connectionChanged = connectionChanged
        // The mapping uses the type recorded before the detector is queried again on the next
        // line.
        networkInfo.connectionType = mapConnectionType()
        lastType = networkChangeDetector.getConnectionType()
        if (lastType != 0) {
            hasPrevious = true
        }
        pendingChange = false
    }

    // The profile numbering matches the detector's except that 6 and 7 are swapped.
    private fun mapConnectionType(): Int {
        val network = when (lastType) {
            0 -> 0
            1 -> 1
            2 -> 2
            3 -> 3
            4 -> 4
            5 -> 5
            6 -> 7
            7 -> 6
            else -> 0
        }
        return network
    }
}
