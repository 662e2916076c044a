package app.sync6

import com.lanvivan.core.data.local.entity.Resource

/**
 * Maps a resource's init-uuid to its current uuid (the resource_uuid_mapping table), so files and
 * pages stored under the old uuid are still found after migration.
 */
interface UuidMapping {
    fun removeAll(resource: Resource)

    fun mapUuid(initUuid: String): String?

    fun remove(uuid: String)

    fun getUuidMappings(resource: Resource): Map<String, String>
}
