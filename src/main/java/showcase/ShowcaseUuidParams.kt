/*
 * Serializable closed set of showcase identifiers: the search screen, or a plain or topic UUID
 * string.
 */
package showcase

import java.io.Serializable

sealed interface ShowcaseUuidParams : Serializable {

    data object SearchScreen : ShowcaseUuidParams

    @JvmInline
    value class Uuid(val value: String) : ShowcaseUuidParams

    @JvmInline
    value class TopicUuid(val value: String) : ShowcaseUuidParams
}
