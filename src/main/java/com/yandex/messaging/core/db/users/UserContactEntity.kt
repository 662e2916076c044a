/*
 * Holds one stored contact of a user, compared by its four content fields so that contacts read
 * back with a rowId still match freshly built ones without one.
 */
package com.yandex.messaging.core.db.users

public class UserContactEntity(
  public val rowId: Long? = null,
  public val userId: String,
  public val organizationId: Long,
  public val type: String,
  public val `value`: String,
  public val isLegal: Boolean,
) {
  // Row id and the legal flag are not part of equality.
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as UserContactEntity

    if (userId != other.userId) return false
    if (organizationId != other.organizationId) return false
    if (type != other.type) return false
    if (`value` != other.value) return false

    return true
  }

  /**
   * Mixes the same four fields that equals compares, with the usual multiply-by-31 step, so equal
   * contacts always hash alike, as sets require.
   */
  public override fun hashCode(): Int {
    var result = userId.hashCode()
    result = 31 * result + organizationId.hashCode()
    result = 31 * result + type.hashCode()
    result = 31 * result + value.hashCode()
    return result
  }

  public override fun toString(): String =
      "UserContactEntity(rowId=$rowId, userId=$userId, organizationId=$organizationId, type=$type, value=$value, isLegal=$isLegal)"

  public companion object
}
