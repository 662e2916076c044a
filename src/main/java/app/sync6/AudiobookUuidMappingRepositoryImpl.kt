package app.sync6

import com.lanvivan.core.data.local.entity.Resource
import quote.dao.ResourceDao
import z7.AppSettings

import javax.inject.Inject

class AudiobookUuidMappingRepositoryImpl @Inject constructor(
    private val audiobookUuidMappingDao: ResourceDao,
) : UuidMapping {

    override fun save(resource: Resource) {
        audiobookUuidMappingDao.save(resource)
    }

    override fun findUuid(initUuid: String): String? {
        // With the setting off, every lookup misses, even for mappings already saved.
        if (!AppSettings.AppSettingsHolder.isEnabled()) return null
        return audiobookUuidMappingDao.getResource(initUuid)
    }

    override fun delete(uuid: String) {
        audiobookUuidMappingDao.delete(uuid)
    }

    override fun getUuidMappings(resource: Resource): Map<String, String> {
        // Returns an empty map instead of reading children when the setting is off.
        if (!AppSettings.AppSettingsHolder.isEnabled()) return mapOf()
        return audiobookUuidMappingDao
            .getChildren(resource)
            .associate { it.uuid to it.initUuid }
    }
}
