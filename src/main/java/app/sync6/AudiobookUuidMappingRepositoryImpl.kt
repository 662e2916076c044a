/*
 * Looks up and deletes uuid-to-initUuid mapping rows through ResourceDao. Reads depend on
 * AppSettings.isEnabled3(): when it is false, mapUuid yields null and getUuidMappings an empty
 * map. The delete methods act whatever that setting is.
 */
package app.sync6

import com.lanvivan.core.data.local.entity.Resource
import quote.dao.ResourceDao
import feature.toggle.AppSettings

import javax.inject.Inject

class AudiobookUuidMappingRepositoryImpl @Inject constructor(
    private val audiobookUuidMappingDao: ResourceDao,
) : UuidMapping {

    override fun removeAll(resource: Resource) {
        audiobookUuidMappingDao.deleteByResource(resource)
    }

    override fun mapUuid(initUuid: String): String? {
        if (!AppSettings.isEnabled3()) return null
        return audiobookUuidMappingDao.getUuid(initUuid)
    }

    override fun remove(uuid: String) {
        audiobookUuidMappingDao.delete(uuid)
    }

    override fun getUuidMappings(resource: Resource): Map<String, String> {
        if (!AppSettings.isEnabled3()) return mapOf()
        return audiobookUuidMappingDao
            .getByResource(resource)
            .associate { it.uuid to it.initUuid }
    }
}
