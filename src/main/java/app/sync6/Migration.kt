/*
 * Holds one operation on one resource, with a uuid and a non-null initUuid.
 */
package app.sync6

import com.lanvivan.core.data.local.entity.Operation
import com.lanvivan.core.data.local.entity.Resource

data class Migration(val uuid: String, val initUuid: String, val operation: Operation, val resource: Resource)
