/*
 * Holds one quote record linked to a book by bookUuid and implements SyncEntity for syncing. Every
 * field has a default, so it can be built with no arguments. duplicate gives a field copy, and
 * diff hands ClassDiff.of both objects with every constructor property.
 */
package com.lanvivan.core.data.local.entity.table

import app.util6.ClassDiff
import app.migration.SyncEntity

public data class QuoteEntity(
    override var uuid: String = "",
    public var content: String = "",
    public var comment: String? = null,
    public var isRemoved: Boolean? = false,
    public override var localStatus: String = "",
    public var createdAt: Long? = 0,
    public var likesCount: Int? = 0,
    public var liked: Boolean? = false,
    public var commentsCount: Int? = 0,
    public var cfi: String = "",
    public var color: Int? = 0,
    public override var changesCount: Long? = 0,
    public var creatorId: Long? = 0,
    public var bookUuid: String = "",
    public var serialUuid: String? = null,
    public var isHidden: Boolean? = false,
    public var progress: Int? = null,
) : SyncEntity {
    /**
     * The data-class copy is shallow, but every field is a String, number or Boolean, so the
     * duplicate changes independently of this object.
     */
    override fun duplicate(): QuoteEntity = copy()

    /**
     * other must be a non-null QuoteEntity, because the cast throws on null or on any other
     * SyncEntity type.
     */
    override fun diff(other: SyncEntity?): ClassDiff = diff(other as QuoteEntity)

    fun diff(other: QuoteEntity): ClassDiff {
        // Any property added to the constructor must also be listed here, or changes to it are
        // left out of the diff.
        return ClassDiff.of(this, other, "QuoteEntity",
                QuoteEntity::uuid,
                QuoteEntity::content,
                QuoteEntity::comment,
                QuoteEntity::isRemoved,
                QuoteEntity::localStatus,
                QuoteEntity::createdAt,
                QuoteEntity::likesCount,
                QuoteEntity::liked,
                QuoteEntity::commentsCount,
                QuoteEntity::cfi,
                QuoteEntity::color,
                QuoteEntity::changesCount,
                QuoteEntity::creatorId,
                QuoteEntity::bookUuid,
                QuoteEntity::serialUuid,
                QuoteEntity::isHidden,
                QuoteEntity::progress
        )
    }
}
