/*
 * Declares storage of a user's employee rows and builds replace helpers on top of it. Each helper
 * deletes all rows for the user, then converts the given infos into entities and inserts them.
 */
package com.yandex.messaging.core.db.users

import com.yandex.messaging.core.net.entities.UserData
import com.yandex.messaging.core.net.entities.proto.message.EmployeeInfo

public abstract class EmployeeInfoDaoBase() {
  public abstract fun deleteByUserId(userId: String): Int

  public abstract fun insert(methods: List<UserEmployeeEntity>): Unit

  public abstract fun getIdsByUserId(userId: String): List<Long>

  public abstract fun getByUserId(userId: String): List<UserEmployeeEntity>

  public abstract fun getByUserAndOrganization(userId: String, organizationId: Long):
      List<UserEmployeeEntity>

  // Returns a single id 0 when the user has no stored organization ids.
  public fun getIdsOrZero(userId: String): List<Long> {
    val result = getIdsByUserId(userId)
    return if (result.isEmpty()) {
      listOf(0L)
    } else {
      result
    }
  }

  /**
   * A null array only clears the user's rows; an empty array clears them and then inserts an empty
   * list.
   */
  public fun replaceEmployees(userId: String, infos: Array<UserData.EmployeeInfo>?) {
    deleteByUserId(userId)
    infos?.map { UserEmployeeEntity.fromEmployeeInfo(userId, it) }?.toList()?.let { insert(it) }
  }

  /**
   * Same delete-then-insert order as replaceEmployees, with a different source type and converter.
   */
  public fun replaceEmployeeInfos(userId: String, infos: Array<EmployeeInfo>?) {
    deleteByUserId(userId)
    infos?.map { UserEmployeeEntity.fromProtoInfo(userId, it) }?.toList()?.let { insert(it) }
  }
}
