/*
 * Holds one listening record for an audiobook. Records are nested twice: each goes into a Wrapper
 * under listening, and the Wrappers go into a ListWrapper under listenings. Factory.wrap builds
 * that nested shape from a plain list.
 */
package com.lanvivan.core.data.remote.model

/**
 * This is a plain class, not a data class, so two instances with equal fields are not equal.
 */
class ListeningModel(
    val uuid: String,
    val audiobookUuid: String,
    val audioCardUuid: String?,
    val importUrn: String?,
    val subscriptionCountry: String?,
    val from: Long,
    val to: Long,
    val listenedAt: Long,
    val speedMultiplier: Float,
    val deviceId: String?,
    val timeZone: String,
) {

    class ListWrapper(val listenings: List<Wrapper>) {
        class Wrapper(val listening: ListeningModel)

        companion object Factory {
            /**
             * Wraps each of the given [models] into a [Wrapper] inside a [ListWrapper].
             */
            fun wrap(models: List<ListeningModel>): ListWrapper {
                // Order and count are kept, and an empty list gives an empty listenings list.
                return ListWrapper(models.map { ListWrapper.Wrapper(it) })
            }
        }
    }

}
