/*
 * Holds one custom status row; id defaults to 0 and iconName may be null.
 */
package com.yandex.messaging.core.db.users

public data class CustomUserStatusEntity(
  public val id: Long = 0L,
  public val text: String,
  public val emoji: String,
  public val availability: Int,
  public val notificationMode: Int,
  public val iconName: String? = null,
)
