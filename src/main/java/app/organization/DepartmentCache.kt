/*
 * Caches department entries in a HybridCache sized 100, keyed by department id together with
 * organization id, so equal ids in different organizations stay separate. A lookup casts the
 * stored value back to DepartmentData, and a null from the cache passes through the nullable cast.
 */
package app.organization

import app.common.HybridCache
import com.yandex.messaging.internal.entities.DepartmentData
import javax.inject.Inject

class DepartmentCache @Inject constructor() {
    /**
     * Value key: equals and hashCode use both fields, e.g. (5, 1) and (5, 2) are distinct keys
     * while two (5, 1) instances match.
     */
    class DepartmentKey(val id: Long, val organizationId: Long) {
        override fun hashCode() = id.hashCode() * 31 + organizationId.hashCode()

        override fun toString() = "Key(id=$id, orgId=$organizationId)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DepartmentKey) return false
            if (id != other.id) return false
            return organizationId == other.organizationId
        }
    }

    private val cache = HybridCache(100)

    fun putDepartment(item: DepartmentData) {
        cache.put(DepartmentKey(item.id, item.organizationId), item)
    }

    fun putDepartments(newItems: List<DepartmentData>) {
        newItems.forEach(::putDepartment)
    }

    fun getDepartment(id: Long, organizationId: Long): DepartmentData? {
        return cache.get(DepartmentKey(id, organizationId)) as DepartmentData?
    }
}
