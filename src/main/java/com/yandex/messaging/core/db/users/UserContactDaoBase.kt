/*
 * Keeps a user's stored contacts in step with contacts received in UserData. replaceContacts reads
 * the current rows, converts the new array and rewrites rows only on a difference, using the
 * abstract delete, insert and query methods.
 */
package com.yandex.messaging.core.db.users

import com.yandex.messaging.core.net.entities.UserData

public abstract class UserContactDaoBase() {
  protected abstract fun deleteByUserId(userId: String): Int

  protected abstract fun insert(methods: List<UserContactEntity>): Unit

  public abstract fun getByUserId(userId: String): List<UserContactEntity>

  public fun getContacts(userId: String): List<UserContactEntity> = getByUserId(userId)

  public abstract fun getByUserAndOrganization(userId: String, organizationId: Long):
      List<UserContactEntity>

  public fun replaceContacts(userId: String, contacts: Array<UserData.Contact>?) {
    val currentContacts: Set<UserContactEntity> = getByUserId(userId).toSet()

    // A missing organizationId becomes 0, and a missing or false isLegal becomes false.
    val newContacts: List<UserContactEntity>? =contacts
        ?.map {
          UserContactEntity(
                userId = userId,
                organizationId = it.organizationId ?: 0L,
                type = it.type,
                value = it.value,
                isLegal = it.isLegal == true
            )
        }

    // Stored contacts are only rewritten when the set of contacts changed.
    if (currentContacts != newContacts?.toSet()) {
      // A contact whose only change is isLegal compares equal and is not rewritten; a null array
      // never equals the stored set, so it always clears the user's rows.
      deleteByUserId(userId)
      newContacts?.let { insert(it) }
    }
  }
}
