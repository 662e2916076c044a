package com.yandex.messaging.internal.entities

import com.yandex.messaging.core.net.entities.GroupData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** A group's or department's key names its kind and id, and reads back only as that kind. */
class BusinessItemKeyTest {

    @Test
    fun groupAndDepartmentKeysReadBackByKind() {
        val group = BusinessItem.fromGroupData(GroupData(5L, "Design", 1L, "Org", 1L, 3))
        val department = BusinessItem.fromDepartmentData(DepartmentData(5L, "Sales", 1L, 1L, 4))

        assertEquals(5L, BusinessItem.parseGroupId(group.key))
        assertNull(BusinessItem.parseDepartmentId(group.key))
        assertEquals(5L, BusinessItem.parseDepartmentId(department.key))
        assertNull(BusinessItem.parseGroupId(department.key))
        assertNull(BusinessItem.parseGroupId(BusinessItem.User("user-guid").key))
    }
}
