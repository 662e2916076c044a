/*
 * Writes UserContactEntity values as rows of user_contact_table with INSERT OR REPLACE;
 * EntityInsertAdapter prepares createQuery and calls bind for each entity.
 */
package com.yandex.messaging.core.db.users

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

public class UserContactInsertionAdapter internal constructor() : EntityInsertAdapter<UserContactEntity>() {
  public fun bindEntity(statement: SQLiteStatement, entity: UserContactEntity) {
    bind(statement, entity)
  }

  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `user_contact_table` (`row_id`,`user_id`,`organization_id`,`type`,`value`,`is_legal`) VALUES (?,?,?,?,?,?)"

  /**
   * Parameters follow the column order in createQuery; a null rowId binds NULL and isLegal binds 1
   * or 0, matching how the DAO reads it back.
   */
  protected override fun bind(statement: SQLiteStatement, entity: UserContactEntity) {
    val _tmpRowId: Long? = entity.rowId
    if (_tmpRowId == null) {
      statement.bindNull(1)
    } else {
      statement.bindLong(1, _tmpRowId)
    }
    statement.bindText(2, entity.userId)
    statement.bindLong(3, entity.organizationId)
    statement.bindText(4, entity.type)
    statement.bindText(5, entity.value)
    val _tmp: Int = if (entity.isLegal) 1 else 0
    statement.bindLong(6, _tmp.toLong())
  }
}
