/*
 * Journal row linking a uuid to an initUuid for one operation on one resource.
 */
package app.migration

import com.lanvivan.core.data.local.entity.Operation
import com.lanvivan.core.data.local.entity.Resource

data class InitUuidMigrationJournalEntity(
    val id: Long = 0L,
    val uuid: String,
    val initUuid: String,
    val operation: Operation,
    val resource: Resource
)
