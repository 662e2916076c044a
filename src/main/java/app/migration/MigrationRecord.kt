/*
 * Holds a count tallied for one operation and resource pair.
 */
package app.migration

import com.lanvivan.core.data.local.entity.Operation
import com.lanvivan.core.data.local.entity.Resource

class MigrationRecord(
    val operation: Operation,
    val resource: Resource,
    val count: Int,
)
