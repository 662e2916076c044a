/*
 * Models three kinds of business entries (groups, departments and users), each with a string key
 * and an optional organization id. Groups and departments build their key from a type prefix plus
 * their numeric id, and parseGroupId and parseDepartmentId read that id back out of such a key. A
 * user's key is its guid, and a user has no organization. The companion builds items from search
 * results or from group and department data, and returns null for search items of any other kind.
 */
package com.yandex.messaging.internal.entities

import com.yandex.messaging.core.net.entities.GroupData
import com.yandex.messaging.core.net.entities.SearchData
import com.yandex.messaging.internal.search.SearchItem

sealed class BusinessItem {
    abstract val key: String
    abstract val organizationId: Long?

    class Group(
        private val id: Long,
        val name: String,
        val membersCount: Int,
        override val organizationId: Long,
        val organizationName: String?
    ) : BusinessItem() {
        // The key is the prefix followed by the decimal id; for example, id 42 gives groupPrefix +
        // "42".
        override val key: String
            get() = groupPrefix + id

        // Only the id and the organization take part in equality.
        override fun equals(other: Any?): Boolean =
            other is Group && other.id == id && other.organizationId == organizationId

        // This hashes the same two fields that equals compares. Department's seed is 62 rather
        // than 31, so its hash always differs from a group's by 961 when the id and organization
        // match.
        override fun hashCode(): Int = (id.hashCode() + 31) * 31 + organizationId.hashCode()

        override fun toString(): String =
            "Group(id=$id, name=$name, membersCount=$membersCount, organizationId=$organizationId, " +
                "organizationName=$organizationName)"
    }

    class Department(
        private val id: Long,
        val name: String,
        val membersCount: Int,
        override val organizationId: Long,
        val organizationName: String?,
    ) : BusinessItem() {
        /**
         * Department keys use a different prefix from group keys, so a department and a group with
         * the same id get different keys.
         */
        override val key: String
            get() = departmentPrefix + id

        // Only the id and the organization take part in equality.
        override fun equals(other: Any?): Boolean =
            other is Department && other.id == id && other.organizationId == organizationId

        override fun hashCode(): Int = (62 + id.hashCode()) * 31 + organizationId.hashCode()

        override fun toString(): String =
            "Department(id=$id, name=$name, membersCount=$membersCount, organizationId=$organizationId, " +
                "organizationName=$organizationName)"
    }


    class User(
        val guid: String
    ): BusinessItem() {
        /**
         * Users never belong to an organization here, so this is always null.
         */
        override val organizationId: Long?
            get() = null

        /**
         * The raw guid is the key, with no type prefix.
         */
        override val key: String
            get() = guid

        /**
         * Only the guid decides equality, and hashCode follows the same rule.
         */
        override fun equals(other: Any?): Boolean = other is User && other.guid == guid

        override fun hashCode(): Int = guid.hashCode()

        override fun toString(): String = "User(guid=$guid)"
    }

    companion object {
        private val groupType = SearchData.CommonSearchEntity.GROUP_TYPE
        private val departmentType = SearchData.CommonSearchEntity.DEPARTMENT_TYPE

        /**
         * Keys and the parse functions below both rely on these prefixes, which are the search
         * entity type constants followed by a colon.
         */
        val groupPrefix = "$groupType:"
        val departmentPrefix = "$departmentType:"

        /**
         * When the guid starts with groupPrefix, this returns the text after the last colon parsed
         * as a Long; otherwise it returns null. For example, groupPrefix + "17" yields 17. A tail
         * that is not numeric throws NumberFormatException from toLong.
         */
        fun parseGroupId(guid: String) =
            if (guid.startsWith(groupPrefix)) guid.split(":").last().toLong() else null

        /**
         * This mirrors parseGroupId for departmentPrefix. A group key gives null here because it
         * does not start with the department prefix.
         */
        fun parseDepartmentId(guid: String) =
            if (guid.startsWith(departmentPrefix)) guid.split(":").last().toLong() else null

        /**
         * Only recent users, groups and departments map to an item. Every other SearchItem subtype
         * yields null.
         */
        fun fromSearchItem(item: SearchItem): BusinessItem? = when (item) {
            is SearchItem.RecentUserItem -> User(guid = item.id)
            is SearchItem.GroupSearchItem -> Group(
                id = item.id,
                name = item.name,
                membersCount = item.membersCount,
                organizationId = item.organizationId,
                organizationName = item.organizationName
            )
            is SearchItem.DepartmentSearchItem -> Department(
                id = item.id,
                name = item.name,
                membersCount = item.membersCount,
                organizationId = item.organizationId,
                organizationName = item.organizationName
            )
            else -> null
        }

        /**
         * Copies the group data field by field, so the result equals any Group with the same id
         * and organization.
         */
        fun fromGroupData(group: GroupData) = Group(
            id = group.id,
            name = group.name,
            membersCount = group.membersCount,
            organizationId = group.organizationId,
            organizationName = group.organizationName
        )

        fun fromDepartmentData(department: DepartmentData) = Department(
            id = department.id,
            name = department.name,
            membersCount = department.membersCount,
            organizationId = department.organizationId,
            organizationName = department.organizationName
        )
    }
}
