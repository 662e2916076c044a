/*
 * Caches group entries in a HybridCache sized 100, keyed by group id together with organization
 * id, so the same id under different organizations stays separate. A lookup casts the stored value
 * back to GroupData, and a null passes through the nullable cast.
 */
package app.organization

import app.common.HybridCache
import com.yandex.messaging.core.net.entities.GroupData
import javax.inject.Inject

class GroupCache @Inject constructor() {
    /**
     * Equality and hash use both fields, e.g. (7, 2) and (7, 3) are different keys.
     */
    class GroupKey(val id: Long, val organizationId: Long) {
        override fun hashCode() = id.hashCode() * 31 + organizationId.hashCode()

        override fun toString() = "Key(id=$id, orgId=$organizationId)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GroupKey) return false
            if (id != other.id) return false
            return organizationId == other.organizationId
        }
    }

    private val cache = HybridCache(100)

    fun putGroup(item: GroupData) {
        cache.put(GroupKey(item.id, item.organizationId), item)
    }

    fun putGroups(newItems: List<GroupData>) {
        newItems.forEach(::putGroup)
    }

    fun getGroup(id: Long, organizationId: Long): GroupData? {
        return cache.get(GroupKey(id, organizationId)) as GroupData?
    }
}
