/*
 * Decides whether an incoming seen marker should replace the stored one. When the experiment flag
 * is on, the owner version is compared first.
 */
package com.yandex.messaging.internal.authorized.chat

import com.yandex.messaging.core.db.chats.ChatEntity
import experiments.ExperimentConfig
import features.isOwnerSeenMarkerVersionEnabled
import javax.inject.Inject

internal class SeenMarkerComparator @Inject constructor(
    private val experimentsConfig: ExperimentConfig
) {
    fun isNewerMarker(
        curSeenMarker: ChatEntity.SeenMarkerVersionField,
        newSeenMarker: ChatEntity.SeenMarkerVersionField
    ): Boolean {
        // A missing current marker accepts any new value, even a null one, because this check runs
        // before the new marker is inspected.
        val currentMarker = curSeenMarker.seenMarker ?: return true
        val newMarker = newSeenMarker.seenMarker ?: return false

        val newOwnerVersion = newSeenMarker.ownerSeenMarkerVersion
        val currentOwnerVersion = curSeenMarker.ownerSeenMarkerVersion

        // When enabled, the owner version decides first and the marker only breaks ties.
        return if (isOwnerSeenMarkerVersionEnabled(experimentsConfig)) {
            // Owner versions 2 against 1 give true even when the new marker is smaller. Equal
            // versions with markers 5 and 5 give false.
            newOwnerVersion > currentOwnerVersion ||
            newOwnerVersion == currentOwnerVersion && newMarker > currentMarker
        } else {
            newMarker > currentMarker
        }
    }
}
