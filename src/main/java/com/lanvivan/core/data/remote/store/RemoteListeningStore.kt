/*
 * Uploads listening records: uploadListenings first merges them through the companion's
 * mergeListenings, then wraps the merged list and posts it in one request. The merger groups
 * records by audiobook and card, sorts each group by listenedAt and walks it pairwise. It extends
 * one running listening for as long as each next record continues it.
 */
package com.lanvivan.core.data.remote.store

import com.lanvivan.core.data.remote.model.ListeningModel
import com.lanvivan.core.data.remote.rest.AudiobookRestApi
import javax.inject.Inject

class RemoteListeningStore @Inject constructor(
    private val audiobookRestApi: AudiobookRestApi
) {

    suspend fun uploadListenings(listenings: List<ListeningModel>) {
        val mergedListenings = mergeListenings(listenings)
        val listingsRequest = ListeningModel.ListWrapper.wrap(mergedListenings)

        audiobookRestApi.postListenings(listingsRequest)
    }

    companion object ListeningMerger {
        /**
         * Joins listenings of the same audiobook and card that directly continue each other
         * at the same speed into one listening.
         */
        fun mergeListenings(models: List<ListeningModel>): List<ListeningModel> {
            // A listening with no card is keyed by the audiobook uuid alone. Every group holds at
            // least one element, so index 0 below exists, and an empty input returns an empty
            // list.
            val groupedByAudiobookAndCard = models.groupBy { it.audiobookUuid + (it.audioCardUuid ?: "") }

            val result = mutableListOf<ListeningModel>()

            for (listenings in groupedByAudiobookAndCard.values) {
                val sortedListenings = listenings.sortedBy { it.listenedAt }
                var current = sortedListenings[0]
                // Entry i holds the listening at i+1, and the last entry is null, so the loop
                // visits each later listening and then flushes the running one.
                val neighbors = mutableListOf<ListeningModel? >().apply {
                    addAll(sortedListenings.indices.map { index ->
                        if (index + 1 < sortedListenings.size) sortedListenings[index + 1] else null
                    })
                }
                val merged = mutableListOf<ListeningModel>()

                neighbors.forEach { next ->
                    if (next == null) {
                        merged.add(current)
                        return@forEach
                    }

                    // Example: current runs 0 to 60 at speed 2 and was heard at 100, and next runs
                    // 60 to 120 and was heard at 130. Since 130-100 = 30 = 60/2, they merge into 0
                    // to 120 heard at 100. Because current grows, later checks measure from the
                    // merged start.
                    if (
                        current.speedMultiplier == next.speedMultiplier &&
                        current.to == next.from &&
                        ((next.listenedAt - current.listenedAt).toFloat() == (current.to - current.from) / current.speedMultiplier)
                    ) {
                        // The merged record keeps the first listening's uuid, device and other
                        // fields, and those of the absorbed one are dropped.
                        current = ListeningModel(
                            current.uuid,
                            current.audiobookUuid,
                            current.audioCardUuid,
                            current.importUrn,
                            current.subscriptionCountry,
                            current.from,
                            next.to,
                            current.listenedAt,
                            current.speedMultiplier,
                            current.deviceId,
                            current.timeZone
                        )
                    } else {
                        merged.add(current)
                        current = next
                    }
                }
                result.addAll(merged)
            }

            return result
        }
    }
}
