/*
 * Builds the string keys and nested maps that the init-uuid migration analytics events use to
 * label resources, operations and conflicts.
 */
package app.sync6

import com.lanvivan.core.data.local.entity.Operation
import com.lanvivan.core.data.local.entity.Resource
import com.lanvivan.core.data.sync.InitUuidResourceType

object MigrationKeys {

    /**
     * Преобразование списка конфликтов в один объект
     */
    fun conflictsToMap(conflicts: Map<InitUuidResourceType, List<ConflictUuid>>) =
        conflicts.mapKeys { it.key.value }.mapValues {
            // Keys by initUuid, so a later conflict with the same initUuid overwrites an earlier
            // count.
            it.value.associateBy({ uuidWithCount -> uuidWithCount.initUuid }, { uuidWithCount -> uuidWithCount.count })
        }

    fun operationName(operation: Operation) =
        when (operation) {
            Operation.Delete -> "delete"
            Operation.Update -> "update"
        }

    /**
     * Joined with operationName into keys such as "comic_delete" for the migrations parameter.
     */
    fun resourceName(resource: Resource) =
        when (resource) {
            Resource.Book -> "book"
            Resource.Audiobook -> "audio"
            Resource.Comicbook -> "comic"
        }
}
