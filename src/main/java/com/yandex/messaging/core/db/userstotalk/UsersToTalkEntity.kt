/*
 * Describes one users_to_talk row keyed by user_id plus org_id, so a user can appear once per
 * organization; deleted has no ColumnInfo and keeps its field name as the column name.
 */
package com.yandex.messaging.core.db.userstotalk

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(
  tableName = "users_to_talk",
  primaryKeys = ["user_id", "org_id"]
)
public data class UsersToTalkEntity(
  @ColumnInfo(name = "user_id")
  val userId: String,
  @ColumnInfo(name = "org_id")
  val orgId: Long,
  @ColumnInfo(name = "shown_name")
  val shownName: String,
  @ColumnInfo(name = "has_private_chat")
  val hasPrivateChat: Boolean,
  @ColumnInfo(name = "has_contact")
  val hasContact: Boolean,
  @ColumnInfo(name = "user_search_key")
  val userSearchKey: String,
  public val deleted: Boolean
)
