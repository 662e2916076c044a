/*
 * Supplies the insert statement and binds an entity's two fields to it for the DAO's writes.
 */
package com.yandex.messaging.core.db.versions

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

internal class TimelineVersionInsertAdapter : EntityInsertAdapter<CacheTimelineVersionsEntity>() {
  /**
   * OR REPLACE deletes a row that conflicts on a unique or primary key and writes the new one, so
   * a conflicting insert overwrites instead of failing.
   */
  protected override fun createQuery(): String = "INSERT OR REPLACE INTO `cache_timeline_versions` (`chat_internal_id`,`timeline_version`) VALUES (?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: CacheTimelineVersionsEntity) {
    statement.bindLong(1, entity.chatInternalId)
    statement.bindLong(2, entity.timelineVersion)
  }
}
