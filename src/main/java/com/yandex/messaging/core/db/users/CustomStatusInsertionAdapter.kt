/*
 * Turns a CustomUserStatusEntity into one INSERT OR REPLACE row of custom_statuses;
 * EntityInsertAdapter prepares the query from createQuery and calls bind once per entity.
 */
package com.yandex.messaging.core.db.users

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

public class CustomStatusInsertionAdapter internal constructor() : EntityInsertAdapter<CustomUserStatusEntity>() {
  public fun bindEntity(statement: SQLiteStatement, entity: CustomUserStatusEntity) {
    bind(statement, entity)
  }

  /**
   * nullif(?, 0) stores an id of 0, the entity's default, as NULL instead of 0, while any other
   * id, such as 7, is kept.
   */
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `custom_statuses` (`id`,`text`,`emoji`,`availability`,`notificationMode`,`icon_name`) VALUES (nullif(?, 0),?,?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: CustomUserStatusEntity) {
    statement.bindLong(1, entity.id)
    statement.bindText(2, entity.text)
    statement.bindText(3, entity.emoji)
    statement.bindLong(4, entity.availability.toLong())
    statement.bindLong(5, entity.notificationMode.toLong())
    val _tmpIconName: String? = entity.iconName
    if (_tmpIconName == null) {
      statement.bindNull(6)
    } else {
      statement.bindText(6, _tmpIconName)
    }
  }
}
